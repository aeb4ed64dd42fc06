package com.beauty.vip.grade.tips

import app.login.ext.getMembershipName

fun gradeTip(vipGrade: Int): String = getMembershipName(vipGrade)

package com.talrevo.base.mode

/**
 * An entry of the SDK's bean list (BeanHolder); the code reads no field of it.
 */
open class YBean

package app.login.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.MTFeedback

/**
 * Suspend wrapper handing the same MTFeedback instance to feedResult.
 */
internal suspend fun DataSource.feedback(beanWm: MTFeedback): Any? = feedResult(beanWm)

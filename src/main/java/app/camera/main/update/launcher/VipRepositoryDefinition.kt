package app.camera.main.update.launcher

import app.login.repository.VipRepository
import app.login.data.repository.source.remote.coroutine.DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition: builds the repository from the registered data source
val VipRepositoryDefinition: Scope.(ParametersHolder) -> VipRepository = {
    VipRepository(get<DataSource>())
}

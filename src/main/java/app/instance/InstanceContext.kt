package app.instance

import org.koin.core.logger.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instance Context - Information holder for an instance creation
 *
 */
class InstanceContext
    (val logger: Logger,
     val scope: Scope,
     val parameters: ParametersHolder? = null)

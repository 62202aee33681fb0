package app.instance

import app.logger.Logger
import app.parameters.ParametersHolder
import app.scope.Scope

/**
 * Instance Context - Information holder for an instance creation
 *
 */
class InstanceContext
    (val logger: Logger,
     val scope: Scope,
     val parameters: ParametersHolder? = null)

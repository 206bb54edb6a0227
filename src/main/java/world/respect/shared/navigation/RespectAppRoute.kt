package world.respect.shared.navigation

/**
 * A destination of the app's navigation; routes implement it.
 */
interface RespectAppRoute

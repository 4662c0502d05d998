package overlay

/** The older screens' name for RouteOverlay. */
typealias DriveRouteOverlay = RouteOverlay

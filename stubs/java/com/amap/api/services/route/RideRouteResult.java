// Stand-in for the AMap search SDK: a Ride route result (only drive routes are asked for, and none is ever answered).
package com.amap.api.services.route;

public class RideRouteResult {
}

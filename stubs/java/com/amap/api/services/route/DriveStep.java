// Stand-in for the AMap search SDK: one step of a planned drive: its points, instruction and road.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

public class DriveStep {
    private List<LatLonPoint> polyline;
    private String instruction;
    private String road;

    public List<LatLonPoint> getPolyline() { return polyline; }

    public void setPolyline(List<LatLonPoint> polyline) { this.polyline = polyline; }

    public String getInstruction() { return instruction; }

    public String getRoad() { return road; }
}

// Stand-in for HMS Awareness Kit: the result type of a behaviour capture (never produced on this host).
package com.huawei.hms.kit.awareness.capture;

public class BehaviorResponse {
}

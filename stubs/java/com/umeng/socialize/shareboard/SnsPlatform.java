// Stand-in for Umeng share (share-board): a platform entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}

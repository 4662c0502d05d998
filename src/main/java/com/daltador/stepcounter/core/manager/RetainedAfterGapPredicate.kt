/*
 * Matches accepted track segments lying wholly between an edit's gap end and its anchor end, both
 * bounds inclusive.
 */
package com.daltador.stepcounter.core.manager

private class RetainedAfterGapPredicate(
    private val edit: GapAnchorEvidencePolicy.Edit
) : (MainManager.TrackSegmentDecision) -> Boolean {
    override fun invoke(seg: MainManager.TrackSegmentDecision): Boolean =
        seg.start.timestamp >= edit.endMs &&
            seg.end.timestamp <= edit.anchorEndMs &&
            seg.reason == MainManager.TrackSegmentReason.ACCEPTED
}

/*
 * Checks the rules for judging a recorded track against small synthetic tracks. The code under
 * test is GeoMath validity and distance, PointParser row parsing and endpoint selection,
 * MainManager.analyzeTrackDistance and its bridgeable gaps, RoutePlanningCheck, TrackEvaluator
 * coverage, and SpeedTrack evidence. Most tracks are built with row() or point() and step due
 * north along longitude 120 by STEP each second. Expected distances are written as multiples of
 * segment() or step(), so each assertion follows the distance function the rule under test uses.
 */
package com.daltador.stepcounter.core.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daltador.stepcounter.core.net.CactusViewModel;
import com.daltador.stepcounter.core.net.RoutePlanningCheck;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a recorded track is judged by: coordinates, distances, segments, gaps, rows, endpoints, coverage. */
@RunWith(RobolectricTestRunner.class)
public class TrackRulesTest {
    /**
     * Base epoch milliseconds: row() takes absolute times built from it, while point() takes
     * offsets and adds T0 itself.
     */
    private static final long T0 = 1_700_000_000_000L;
    /** 0.00015° of latitude, about 16.7 m: one second at 60 km/h. */
    private static final double STEP = 0.00015;

    /** A track row as GnsRecordBuffer writes it (endpoint_v1 format). */
    static String row(double lat, double lng, long time, double kmh) {
        // Builds 26 fields: latitude, longitude, time and km/h, then fixed values; the time is
        // repeated as field 22, accuracy 5.0 is field 21 and the 12 satellites are field 9, which
        // recorderRowsParseOtherRowsDoNot reads back.
        return lat + "|" + lng + "|" + time + "|" + kmh + "|0.0|0.0|gnsgood|level1|12|true|Hight_Accuracy|robolectric|journey"
                + "|1149|airfalse|sensor|5|0.0|-1|endpoint_v1|5.0|" + time + "|1|0|false|true";
    }

    static double step() {
        // The great-circle length of one STEP according to GeoMath, used where SpeedTrack evidence
        // is measured; segment() gives AMapUtils' slightly different length.
        return GeoMath.INSTANCE.distanceMeters(point(30.0, 0), point(30.0 + STEP, 0));
    }

    /** One step as the segment rules measure it (AMapUtils, on the WGS-84 ellipsoid). */
    static double segment() {
        return AMapUtils.calculateLineDistance(new LatLng(30.0, 120.0), new LatLng(30.0 + STEP, 120.0));
    }

    static GeoMath.GeoPoint point(double lat, long t) {
        // Both time arguments are T0 + t; the last argument is the heading that the crosswise
        // track sets to 90, here 0 to match the northward steps.
        return new GeoMath.GeoPoint(lat, 120.0, T0 + t, T0 + t, 60.0, 0.0);
    }

    static MainManager.TrackDistanceAnalysis analyze(List<String> rows) {
        // The list iterator is wrapped as a Kotlin Sequence, which analyzeTrackDistance takes;
        // such a sequence can be iterated only once, so each call builds a new one.
        return MainManager.INSTANCE.analyzeTrackDistance(kotlin.sequences.SequencesKt.asSequence(rows.iterator()));
    }

    @Test
    public void coordinatesOffTheGlobeOrAtZeroAreInvalid() {
        assertTrue(GeoMath.INSTANCE.isValid(31.2, 121.4));
        // Exactly zero for both coordinates is refused even though it lies on the globe.
        assertFalse(GeoMath.INSTANCE.isValid(0.0, 0.0));
        assertFalse(GeoMath.INSTANCE.isValid(91.0, 121.4));
        assertFalse(GeoMath.INSTANCE.isValid(31.2, Double.NaN));
        // A space after the comma is accepted; a 0,0 pair or a single number yields null.
        assertArrayEquals(new double[] {31.2, 121.4}, GeoMath.INSTANCE.parseLocation("31.2, 121.4"), 0.0);
        assertNull(GeoMath.INSTANCE.parseLocation("0,0"));
        assertNull(GeoMath.INSTANCE.parseLocation("31.2"));
    }

    @Test
    public void distanceIsAlongTheGreatCircle() {
        // 0.01° of latitude on a sphere of radius 6,371,000 m is 6,371,000 × 0.01 × π / 180 ≈
        // 1111.95 m.
        assertEquals(1111.95, GeoMath.INSTANCE.distanceMeters(point(30.0, 0), point(30.01, 0)), 0.01);
        // One degree of longitude on the 60th parallel is half of one on the equator.
        double equator = GeoMath.INSTANCE.distanceMeters(new GeoMath.GeoPoint(0.0, 10.0, 0, 0, 0, 0), new GeoMath.GeoPoint(0.0, 11.0, 0, 0, 0, 0));
        double north = GeoMath.INSTANCE.distanceMeters(new GeoMath.GeoPoint(60.0, 10.0, 0, 0, 0, 0), new GeoMath.GeoPoint(60.0, 11.0, 0, 0, 0, 0));
        // cos 60° = 0.5, so the 60th-parallel degree should be half the equator's to within 1 m.
        assertEquals(equator / 2, north, 1.0);
    }

    @Test
    public void drivenSegmentsAddUpAndAJumpIsLeftOut() {
        List<String> rows = new ArrayList<>();
        // 21 fixes 1 s apart give 20 segments of one STEP each.
        for (int i = 0; i <= 20; i++) rows.add(row(30.0 + i * STEP, 120.0, T0 + i * 1000L, 60.0));
        assertEquals(20 * segment(), analyze(rows).getDistanceWithoutBridgedGapsMeters(), 1.0);
        // Fix 10 jumps 2 km aside for a second: neither of its segments counts.
        rows.set(10, row(30.0 + 10 * STEP, 120.02, T0 + 10_000L, 60.0));
        MainManager.TrackDistanceAnalysis jumped = analyze(rows);
        // Segments 9→10 and 10→11 are both dropped, leaving 20 − 2 = 18; the raw distance keeps
        // them, about 1.93 km each way (0.02° of longitude at 30° north), so it exceeds 3800 m.
        assertEquals(18 * segment(), jumped.getDistanceWithoutBridgedGapsMeters(), 1.0);
        assertTrue(jumped.getRawDistanceMeters() > 3800.0);
    }

    @Test
    public void slowMovementAddsNoDistance() {
        List<String> rows = new ArrayList<>();
        // A minute of GPS wander at 3 km/h, 5 m a fix.
        for (int i = 0; i <= 60; i++) rows.add(row(30.0 + i * 0.000045, 120.0, T0 + i * 1000L, 3.0));
        // Every row reports 3.0 in its speed field, and the zero tolerance means none of the 60
        // segments adds anything.
        assertEquals(0.0, analyze(rows).getDistanceWithoutBridgedGapsMeters(), 0.0);
    }

    /** Five seconds of driving, ten minutes without fixes, 10 km further on (60 km/h), then driving on. */
    static List<String> gapTrack() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i <= 5; i++) rows.add(row(30.0 + i * STEP, 120.0, T0 + i * 1000L, 60.0));
        // 0.09° of latitude is about 10 km; the next fix comes at T0 + 605,000 ms, 600 s after the
        // fix at T0 + 5,000 ms, so the jump works out to 60 km/h.
        double after = 30.0 + 5 * STEP + 0.09;
        for (int i = 0; i <= 5; i++) rows.add(row(after + i * STEP, 120.0, T0 + 605_000L + i * 1000L, 60.0));
        return rows;
    }

    @Test
    public void aLongGapIsABridgeCandidateNotDistance() {
        MainManager.TrackDistanceAnalysis analysis = analyze(gapTrack());
        // 5 segments before the gap and 5 after; the 10 km across the gap is left out.
        assertEquals(10 * segment(), analysis.getDistanceWithoutBridgedGapsMeters(), 1.0);
        assertEquals(1, analysis.getBridgeableGaps().size());
        assertEquals("long_location_gap", analysis.getBridgeableGaps().get(0).getCandidateReason());
        // 605,000 − 5,000 = 600,000 ms between the last fix before the gap and the first after it.
        assertEquals(600_000L, analysis.getBridgeableGaps().get(0).getDurationMs());
    }

    /** A route planned across a long gap at driving speed (11 km in the gap's ten minutes) is taken. */
    @Test
    public void aRouteAcrossAGapAtDrivingSpeedIsTaken() {
        MainManager.BridgeableGapSegment gap = analyze(gapTrack()).getBridgeableGaps().get(0);
        // 11,000 m in 600 s is 66 km/h; a null result is the acceptance that the doc comment calls
        // taken.
        assertNull(new RoutePlanningCheck(new CactusViewModel()).invoke(gap, 11_000.0, 600L));
    }

    @Test
    public void recorderRowsParseOtherRowsDoNot() {
        // Latitude, longitude and both times come from fields 1, 2, 3 and 22; accuracy and
        // satellites come from fields 21 and 9.
        PointParser.Point p = PointParser.INSTANCE.parsePoint(row(31.2, 121.4, T0, 54.0));
        assertEquals(31.2, p.getLatitude(), 0.0);
        assertEquals(121.4, p.getLongitude(), 0.0);
        assertEquals(T0, p.getObservedAt());
        assertEquals(T0, p.getFixAt());
        assertEquals(5.0, p.getAccuracyMeters(), 0.0);
        assertEquals(12, p.getSatellites());
        assertTrue(p.getGpsGood() && p.getTrustedHigh() && p.getGpsLocation());
        assertEquals(0, p.getErrorCode());
        // The 19-field rows of older versions are read only as legacy rows.
        String legacy = "31.2|121.4|" + T0 + "|54.0|0.0|0.0|gnsgood|level1|12|true|Hight_Accuracy|x|journey|5|airfalse|sensor|5|0.0|-1";
        // A 19-field row is refused by parsePoint but accepted by parseLegacyPoint with the legacy
        // flag set; a comma-separated pair parses as neither.
        assertNull(PointParser.INSTANCE.parsePoint(legacy));
        assertTrue(PointParser.INSTANCE.parseLegacyPoint(legacy).getLegacy());
        assertNull(PointParser.INSTANCE.parsePoint("31.2,121.4"));
    }

    @Test
    public void onlyTrustedFixesAreContinuousGnssEvidence() {
        assertNotNull(MainManager.INSTANCE.parseTrackPoint(row(30.0, 120.0, T0, 60.0)).getContinuousGnssPoint());
        // Swapping level1 for level4 is the only change, and it alone removes the continuous-GNSS
        // point.
        assertNull(MainManager.INSTANCE.parseTrackPoint(row(30.0, 120.0, T0, 60.0).replace("|level1|", "|level4|")).getContinuousGnssPoint());
    }

    @Test
    public void endpointsAreTheFirstAndLastPlausibleFixes() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i <= 10; i++) rows.add(row(30.0 + i * STEP, 120.0, T0 + i * 1000L, 60.0));
        // A last fix 50 km away one second later cannot be the end.
        rows.add(row(30.5, 120.0, T0 + 11_000L, 60.0));
        // Only the list of rows is given; the two null arguments are passed as they stand.
        PointParser.Selection selection = PointParser.INSTANCE.filterRecords(kotlin.sequences.SequencesKt.asSequence(rows.iterator()), null, null);
        assertEquals(30.0, selection.getStart().getLatitude(), 1e-9);
        // The end is fix 10, so the 30.5° outlier is passed over instead of becoming the end.
        assertEquals(30.0 + 10 * STEP, selection.getEnd().getLatitude(), 1e-9);
        assertTrue(selection.getStart().getEndpointReliable() && selection.getEnd().getEndpointReliable());
        assertTrue(selection.isValidSpan());
    }

    @Test
    public void coverageNeedsTenOrderedPointsOverTwoKilometres() {
        List<TrackEvaluator.TrackPoint> points = new ArrayList<>();
        // 12 points over 11 minutes, 6.1 km apart in all.
        for (int i = 0; i < 12; i++) points.add(new TrackEvaluator.TrackPoint(30.0 + i * 0.005, 120.0, T0 + i * 60_000L, 12, "gnsgood", 1, 33.0));
        TrackEvaluator.CoverageEvidence coverage = TrackEvaluator.INSTANCE.coverage(points);
        // 12 ordered points spanning about 6.1 km are eligible; the last assertion shows that the
        // first 9 alone are not.
        assertTrue(coverage.getEligible());
        assertFalse(coverage.getUrbanRecovery());
        // Accepted at 1.2 × the direct distance, refused at 3 × and at 0.9 ×, so the route length
        // must fall in a window around the direct span.
        assertTrue(TrackEvaluator.INSTANCE.isCoverageSatisfied(coverage, coverage.getDirectMeters() * 1.2));
        assertFalse(TrackEvaluator.INSTANCE.isCoverageSatisfied(coverage, coverage.getDirectMeters() * 3));
        assertFalse(TrackEvaluator.INSTANCE.isCoverageSatisfied(coverage, coverage.getDirectMeters() * 0.9));
        assertFalse(TrackEvaluator.INSTANCE.coverage(points.subList(0, 9)).getEligible());
    }

    @Test
    public void continuousGnssEvidenceNeedsASteadyStraightRun() {
        GeoMath.SpeedTrack straight = new GeoMath.SpeedTrack();
        for (int i = 0; i < 20; i++) straight.addPoint(point(30.0 + i * STEP, i * 1000L));
        GeoMath.Evidence evidence = straight.evidence();
        // 20 fixes give 19 steps, all counted as one run.
        assertEquals(19 * step(), evidence.getMeters(), 1.0);
        assertEquals(1, evidence.getRuns());
        // The same fixes reporting an eastward heading while moving north prove nothing.
        GeoMath.SpeedTrack crosswise = new GeoMath.SpeedTrack();
        for (int i = 0; i < 20; i++) crosswise.addPoint(new GeoMath.GeoPoint(30.0 + i * STEP, 120.0, T0 + i * 1000L, T0 + i * 1000L, 60.0, 90.0));
        // Each fix reports a heading of 90° while the track moves north, and the evidence comes to
        // zero metres.
        assertEquals(0.0, crosswise.evidence().getMeters(), 0.0);
    }
}

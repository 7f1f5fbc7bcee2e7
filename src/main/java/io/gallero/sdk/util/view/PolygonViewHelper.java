/*
 * Maps a polygon between coordinates given as fractions of the view size and pixel positions.
 * getDrawingPolygon and getPolygonFromDrawingPolygon scale by width and height. polygonToPoints
 * and polygonToLinePoints first rotate the fractional points about (0.5, 0.5) with the shared
 * matrix, then scale and shift by left and top. Width and height start at zero, so setLayout or
 * setImageSize must run first. Line keeps a line as a·x + b·y + c = 0 for distances and
 * intersections, and Edge tracks one side and its midpoint handle.
 */
package io.gallero.sdk.util.view;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import com.google.crypto.tink.shaded.protobuf.a_2;

import java.util.Collections;
import java.util.List;

public class PolygonViewHelper {
    private static final int MIN_EDGE_LENGTH_PX = 35;
    protected int bottom;
    protected int left;
    protected int right;
    protected int top;
    private Matrix matrix = new Matrix();
    /**
     * Shared scratch buffer holding four x,y pairs; both conversion methods overwrite it, and a
     * polygon of five or more points runs past its end with ArrayIndexOutOfBoundsException.
     */
    private float[] tmpPoints = new float[8];
    protected int width = 0;
    protected int height = 0;
    private int rotation = 0;

    // Orders points by their angle around the given center.
    private static int compareByAngle(float centerY, float centerX, PointF first, PointF second) {
        // atan2 grows from +x toward +y, which is clockwise on a screen with y pointing down.
        // Example, center (0,0): (0,-1) at -π/2, (1,0) at 0, (0,1) at π/2 and (-1,0) at π sort as
        // top, right, bottom, left.
        return Double.compare(Math.atan2(first.y - centerY, first.x - centerX), Math.atan2(second.y - centerY, second.x - centerX));
    }

    /**
     * Sides 0–1 and 3–2 are checked by x span, and sides 0–3 and 1–2 by y span, each needing more
     * than 35. An empty list gives false; one to three points throw IndexOutOfBoundsException.
     * Example: x values 0 and 36 pass, 0 and 35 fail.
     */
    public static boolean checkPolygonSize(List<Point> list) {
        if (list.isEmpty()) {
            return false;
        }
        return Math.abs(list.get(1).x - list.get(0).x) > MIN_EDGE_LENGTH_PX
                && Math.abs(list.get(2).x - list.get(3).x) > MIN_EDGE_LENGTH_PX
                && Math.abs(list.get(3).y - list.get(0).y) > MIN_EDGE_LENGTH_PX
                && Math.abs(list.get(2).y - list.get(1).y) > MIN_EDGE_LENGTH_PX;
    }

    /**
     * Sorts the caller's list in place and returns that same list; the center is the plain mean of
     * all points.
     */
    public List<PointF> sortPointsClockwise(List<PointF> list) {
        float sumY = 0.0f;
        float sumX = 0.0f;
        for (PointF point : list) {
            sumX += point.x;
            sumY += point.y;
        }
        final float centerX = sumX / list.size();
        final float centerY = sumY / list.size();
        Collections.sort(list, (first, second) -> compareByAngle(centerY, centerX, first, second));
        return list;
    }

    /**
     * Loops over drawingPolygon's size, so polygon needs at least that many points; the existing
     * PointF objects are overwritten. Example: (0.5, 0.25) with width 200 and height 100 becomes
     * (100, 25).
     */
    public void getDrawingPolygon(List<PointF> polygon, List<PointF> drawingPolygon) {
        for (int i = 0; i < drawingPolygon.size(); i++) {
            PointF source = polygon.get(i);
            PointF target = drawingPolygon.get(i);
            target.x = source.x * this.width;
            target.y = source.y * this.height;
        }
    }

    public void getPolygonFromDrawingPolygon(List<PointF> drawingPolygon, List<PointF> polygon) {
        // With a zero or negative size the output list is left as it was, avoiding division by
        // zero.
        if (this.width > 0 && this.height > 0) {
            for (int i = 0; i < drawingPolygon.size(); i++) {
                PointF target = polygon.get(i);
                PointF source = drawingPolygon.get(i);
                target.x = source.x / this.width;
                target.y = source.y / this.height;
            }
        }
    }

    public void polygonToLinePoints(List<PointF> polygon, float[] linePoints) {
        for (int i = 0; i < polygon.size(); i++) {
            float[] points = this.tmpPoints;
            int index = i * 2;
            points[index] = polygon.get(i).x;
            this.tmpPoints[index + 1] = polygon.get(i).y;
        }
        this.matrix.mapPoints(this.tmpPoints);
        for (int i = 0; i < polygon.size(); i++) {
            // Each point yields a segment x1, y1, x2, y2, so linePoints needs four entries per
            // point, 16 for a quad.
            int out = i * 4;
            float offsetX = this.left;
            float scaleX = this.width;
            float[] mapped = this.tmpPoints;
            int index = i * 2;
            linePoints[out] = (mapped[index] * scaleX) + offsetX;
            float offsetY = this.top;
            float scaleY = this.height;
            linePoints[out + 1] = (mapped[index + 1] * scaleY) + offsetY;
            // the segment ends at the next point, wrapping around to the first one
            linePoints[out + 2] = (mapped[(index + 2) % 8] * scaleX) + offsetX;
            linePoints[out + 3] = (mapped[(index + 3) % 8] * scaleY) + offsetY;
        }
    }

    /**
     * Same mapping as polygonToLinePoints but one x,y pair per point. Example without rotation:
     * (0.5, 0.5) with left 10, top 20, width 200, height 100 gives (110, 70).
     */
    public void polygonToPoints(List<PointF> polygon, float[] outPoints) {
        for (int i = 0; i < polygon.size(); i++) {
            float[] points = this.tmpPoints;
            int index = i * 2;
            points[index] = polygon.get(i).x;
            this.tmpPoints[index + 1] = polygon.get(i).y;
        }
        this.matrix.mapPoints(this.tmpPoints);
        for (int i = 0; i < polygon.size(); i++) {
            int index = i * 2;
            float offsetX = this.left;
            float scaleX = this.width;
            float[] mapped = this.tmpPoints;
            outPoints[index] = (mapped[index] * scaleX) + offsetX;
            int nextIndex = index + 1;
            float offsetY = this.top;
            float scaleY = this.height;
            outPoints[nextIndex] = (mapped[nextIndex] * scaleY) + offsetY;
        }
    }

    public void setImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLayout(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = right - left;
        this.height = bottom - top;
    }

    public void setRotation(int rotation) {
        if (this.rotation == rotation) {
            return;
        }
        this.rotation = rotation;
        // setRotate replaces the whole matrix with a rotation in degrees about the center of the
        // unit square; the early return above skips this for an unchanged angle.
        this.matrix.setRotate(rotation, 0.5f, 0.5f);
    }

    public static class Line {
        private double coefA;
        private double coefB;
        private double coefC;
        private PointF intersectionPoint = new PointF();

        public void calculateLine(PointF start, PointF end) {
            this.coefA = start.y - end.y;
            this.coefB = end.x - start.x;
            this.coefC = a_2.d(end.y, start.y, start.x, (start.x - end.x) * start.y);
        }

        public double getDistanceToPoint(PointF point) {
            double a = this.coefA;
            // Both coefficients are zero when calculateLine got two equal points; the distance is
            // then reported as 0 rather than dividing by zero.
            if (a == 0.0d && this.coefB == 0.0d) {
                return 0.0d;
            }
            return Math.abs((point.y * this.coefB) + (point.x * a) + this.coefC) / Math.sqrt((this.coefB * this.coefB) + (a * a));
        }

        /**
         * Returns this line's single reused intersectionPoint, so a later call overwrites an
         * earlier result; parallel lines make the determinant zero and the coordinates infinite or
         * NaN.
         */
        public PointF getIntersectionPoint(Line line) {
            PointF point = this.intersectionPoint;
            double c = this.coefC;
            double otherB = line.coefB;
            double b = this.coefB;
            double otherC = line.coefC;
            double otherA = line.coefA;
            double a = this.coefA;
            double determinant = (b * otherA) - (otherB * a);
            point.x = (float) (((c * otherB) - (b * otherC)) / determinant);
            point.y = (float) V8.a_2.x(c, otherA, a * otherC, determinant);
            return point;
        }
    }

    public static class Edge {
        public Line lineB = new Line();
        public PointF pointA;
        public PointF pointB;
        public PointF pointFarA;
        public PointF pointFarB;
        public float prevX;
        public float prevY;
        public Line edgeLine = new Line();
        public Line lineA = new Line();
        private PointF handle = new PointF();
        public boolean isDetectedLine = false;

        public float getAngleInDegrees() {
            // Adding 90 degrees turns the edge direction into its normal: an edge pointing right
            // (0°) gives 90.
            return (float) (Math.toDegrees(Math.atan2(pointB.y - pointA.y, pointB.x - pointA.x)) + 90.0d);
        }

        public PointF getHandle() {
            handle.x = (pointA.x + pointB.x) / 2.0f;
            handle.y = (pointA.y + pointB.y) / 2.0f;
            return handle;
        }

        public boolean isHorizontal() {
            float deltaY = pointB.y - pointA.y;
            // Equal spans, as on a 45° edge, count as not horizontal because the comparison is
            // strict.
            return Math.abs(pointB.x - pointA.x) > Math.abs(deltaY);
        }
    }
}

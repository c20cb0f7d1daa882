/*
 * Keeps one Matrix as the image's transform: pinches post scales around the fingers, drags post
 * translations, and taps are mapped back through its inverse to find a booth on mapID. zoom tracks
 * the current scale so each pinch step scales by the ratio to the new clamped value. setZoom and
 * onSizeChanged rebuild the matrix from scratch when a centre booth is set.
 */
package a2z.NADA2012.Views;

import a2z.NADA2012.Classes.Booth;
import a2z.NADA2012.ExhibitorProfileActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The floor map: pinch to zoom between 1 and the maximum, drag to pan, tap a booth to open its
 * exhibitor's profile.
 */
public class FloorplanView extends ImageView {

	public ArrayList<Booth> boothList = new ArrayList<Booth>();
	public int mapID = 0;

	/**
	 * The default of 1 means pinches cannot zoom in until setMaxZoom is called.
	 */
	private float maxZoom = 1;
	private float zoom = 1;
	private Booth centreBooth = null;
	private Matrix matrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public FloorplanView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);

		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// E.g. zoom 2, factor 1.5 and maxZoom 2.5: 3 clamps to 2.5, so the matrix scales
				// by 1.25 about the focus point and zoom becomes 2.5.
				float scale = Math.max(1, Math.min(maxZoom, zoom * detector.getScaleFactor()));
				matrix.postScale(scale / zoom, scale / zoom, detector.getFocusX(), detector.getFocusY());
				zoom = scale;
				setImageMatrix(matrix);
				return true;
			}
		});

		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Scroll distances are old position minus new, so they are negated to move the map
				// with the finger.
				matrix.postTranslate(-distanceX, -distanceY);
				setImageMatrix(matrix);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// The tap's view coordinates turned back into map coordinates
				Matrix inverse = new Matrix();
				matrix.invert(inverse);
				float[] point = { e.getX(), e.getY() };
				inverse.mapPoints(point);

				// A result of 0 is taken as no booth under the tap, and nothing opens.
				int boothID = Booth.getBoothByCoord(mapID, point[0], point[1]);
				if (boothID != 0) {
					Intent myIntent = new Intent(getContext(), ExhibitorProfileActivity.class);
					myIntent.putExtra("BoothID", boothID);
					getContext().startActivity(myIntent);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Pan and tap detection is skipped while a pinch runs, so two-finger movement only zooms.
		if (!scaleDetector.isInProgress())
			gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	/**
	 * Shows the map at the given scale, centred on the booth when one is given. The centring is
	 * done again once the view has its size.
	 */
	public void setZoom(float scale, Booth booth) {
		// Clamped like pinches, so setMaxZoom must come first for a scale above 1 to take effect.
		zoom = Math.max(1, Math.min(maxZoom, scale));
		centreBooth = booth;
		centreOnBooth();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Before layout getWidth and getHeight are 0, so the centring is repeated once the real
		// size is known.
		centreOnBooth();
	}

	private void centreOnBooth() {
		if (centreBooth == null)
			return;
		// The booth's centre in scaled image pixels, e.g. LX 100 and RX 200 at zoom 2 give 300;
		// with a width of 800 the map shifts by 400 - 300 = 100.
		float centreX = (centreBooth.CoordLX() + centreBooth.CoordRX()) / 2 * zoom;
		float centreY = (centreBooth.CoordLY() + centreBooth.CoordRY()) / 2 * zoom;
		matrix.setScale(zoom, zoom);
		matrix.postTranslate(getWidth() / 2f - centreX, getHeight() / 2f - centreY);
		setImageMatrix(matrix);
	}
}

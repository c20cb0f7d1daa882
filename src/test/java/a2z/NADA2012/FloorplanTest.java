/*
 * Robolectric tests of the maps row on Home (row 1) and of the floorplan view. They cover the map
 * list and its one-map shortcut, maps that cannot be shown, booth drawing and tapping, and the Map
 * It centring with its pinch-zoom cap. The helpers drive the view with built touch events and map
 * picture points through the view's image matrix, so tests can aim at booths and see where they
 * landed. Some tests first rewrite the Booth table to shape which maps exist.
 */
package a2z.NADA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a2z.NADA2012.Classes.DataHandler;
import a2z.NADA2012.Views.FloorplanView;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloorplanTest {

	@BeforeClass
	public static void service() throws Exception {
		App.startService();
	}

	/**
	 * The floorplan view is the first child of the activity's content frame.
	 */
	static FloorplanView map(FloorplanActivity floorplan) {
		return (FloorplanView) ((ViewGroup) floorplan.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Converts a point in picture coordinates to view coordinates by applying the current image
	 * matrix. After Map It, picture point (640, 400) should land at the view centre within one
	 * pixel.
	 */
	static float[] onScreen(FloorplanView map, float x, float y) {
		float[] point = { x, y };
		map.getImageMatrix().mapPoints(point);
		return point;
	}

	/**
	 * Builds and dispatches one MotionEvent from flattened x, y pairs, giving pointer i the id i.
	 * For example, touch(map, ACTION_MOVE, 100, 200, 300, 200) sends two pointers, at (100, 200)
	 * and (300, 200), with down and event time both set to now.
	 */
	static void touch(FloorplanView map, int action, float... xy) {
		int pointers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static Intent tap(FloorplanView map, float x, float y) {
		touch(map, MotionEvent.ACTION_DOWN, x, y);
		touch(map, MotionEvent.ACTION_UP, x, y);
		// Runs the main looper 500 ms ahead so any delayed tap handling fires before the next
		// started intent is read. A null result means the tap opened nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return App.nextIntent();
	}

	@Test
	public void mapsListOpensEachMap() throws Exception {
		MapListActivity maps = App.home(App.launch(), 1);
		assertEquals(Arrays.asList("Hall A", "Hall B"), App.texts(maps, R.id.generic_list_name));
		FloorplanActivity floorplan = App.open(maps, 1);
		assertEquals(34, map(floorplan).mapID);
	}

	@Test
	public void oneMapOpensDirectly() throws Exception {
		NavigationActivity home = App.launch();
		ContentValues hallA = new ContentValues();
		hallA.put("MapID", 32);
		hallA.put("MapName", "Hall A");
		DataHandler database = new DataHandler(null);
		// With no where clause every booth moves to map 32, leaving a single map, so Home row 1
		// skips the list and opens that floorplan.
		database.update("Booth", hallA, null, null);
		database.close();

		FloorplanActivity floorplan = App.home(home, 1);
		assertEquals(32, map(floorplan).mapID);
	}

	@Test
	public void aMapWithoutAPictureOrNoMapAtAllOpensNoFloorplan() throws Exception {
		NavigationActivity home = App.launch();
		ContentValues hallC = new ContentValues();
		hallC.put("MapID", 99);
		hallC.put("MapName", "Hall C");
		DataHandler database = new DataHandler(null);
		database.update("Booth", hallC, null, null);
		database.close();
		// Map 99 has no picture, so the floorplan is expected to finish at once.
		FloorplanActivity floorplan = App.home(home, 1);
		assertTrue(floorplan.isFinishing());

		// Empties the Booth table directly in the app's ChirpE.sqlite file, so no map remains and
		// the map list comes up empty.
		SQLiteDatabase booths = SQLiteDatabase.openDatabase(home.getDatabasePath("ChirpE.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		booths.execSQL("DELETE FROM Booth");
		booths.close();
		MapListActivity maps = App.home(home, 1);
		assertEquals(0, App.list(maps).getCount());
	}

	@Test
	public void floorplanDrawsTheBoothsAndOpensTheTappedOne() throws Exception {
		FloorplanActivity floorplan = App.open(App.home(App.launch(), 1), 0);
		FloorplanView map = map(floorplan);
		Bitmap drawn = ((BitmapDrawable) map.getDrawable()).getBitmap();
		assertEquals(Color.DKGRAY, drawn.getPixel(60, 140));
		assertEquals(Color.DKGRAY, drawn.getPixel(540, 400));
		assertEquals(0xfff7f4ea, drawn.getPixel(340, 150));
		assertEquals(3, map.boothList.size());

		// Point (140, 140) lies on booth 1201, whose profile opens. Point (260, 140) is expected
		// to hit no booth.
		Intent profile = tap(map, 140, 140);
		assertEquals(ExhibitorProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(1201, profile.getIntExtra("BoothID", 0));
		assertNull(tap(map, 260, 140));
	}

	@Test
	public void mapItCentresTheBoothAndPinchZoomStopsAtEight() throws Exception {
		ExhibitorProfileActivity carters = App.open(App.home(App.launch(), 0), 2);
		carters.findViewById(R.id.exhibitor_profile_mapIt).performClick();
		FloorplanActivity floorplan = App.next();
		FloorplanView map = map(floorplan);
		assertEquals(1410, floorplan.mapItBooth.BoothID().intValue());
		float[] centre = onScreen(map, 640, 400);
		assertEquals(map.getWidth() / 2f, centre[0], 1);
		assertEquals(map.getHeight() / 2f, centre[1], 1);

		touch(map, MotionEvent.ACTION_DOWN, 100, 200);
		// The second finger goes down as pointer index 1, so the two pointers start 100 px apart.
		touch(map, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
		// Fifteen moves widen the gap in 200 px steps up to 3000 px. The assertion then expects
		// the X scale to have stopped at 8 instead of following the span.
		for (int span = 200; span <= 3000; span += 200)
			touch(map, MotionEvent.ACTION_MOVE, 100, 200, 100 + span, 200);
		float[] values = new float[9];
		map.getImageMatrix().getValues(values);
		assertEquals(8, values[Matrix.MSCALE_X], 0.01);
	}
}

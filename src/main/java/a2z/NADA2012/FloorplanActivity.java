/*
 * Renders a floor plan image with booth rectangles and labels drawn on top, inside a zoomable
 * FloorplanView. onCreate reads MapID and MapItBoothID, chooses the base drawable from MapID and
 * copies it to a mutable bitmap. drawBooths then paints every booth from Booth.getList and records
 * the booth to highlight in mapItBooth, while drawText wraps each label inside its rectangle. If
 * MapItBoothID was given, the view is zoomed to that booth after the content is set.
 */
package a2z.NADA2012;

import a2z.NADA2012.Classes.Booth;
import a2z.NADA2012.Views.FloorplanView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;

public class FloorplanActivity extends Activity {

	int resourceId = 0;
	int mapItBoothID = 0;
	int mapID = 0;	
	/**
	 * Filled as a side effect of drawBooths, so it stays null until drawBooths has run, and also
	 * when no booth has the requested ID.
	 */
	Booth mapItBooth = null;
	/**
	 * Replaced by Booth.getList(mapID) in onCreate and then handed to the view as well.
	 */
	ArrayList<Booth> boothList = new ArrayList<Booth>();
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
        // A null extras bundle throws and is caught, leaving 0, and 0 means no booth is
        // highlighted.
        try {
     	   mapItBoothID = getIntent().getExtras().getInt("MapItBoothID");
        }             
        catch (Exception e) {
     	   mapItBoothID = 0;
        }   
        
        try {
     	   mapID = getIntent().getExtras().getInt("MapID");
        }             
        catch (Exception e) {
     	   mapID = 0;
        }           
		
		FloorplanView floorplan = new FloorplanView(this);
        floorplan.setDrawingCacheEnabled(true);
                
        // Only map IDs 34 and 32 have a drawable. Any other ID leaves resourceId at 0, and the
        // screen closes again with nothing to show.
        switch (mapID) {
        	case 34:
        	{
        		resourceId = R.drawable.map34event15;
        		break;
        	}
        	case 32:
        	{
        		resourceId = R.drawable.map32event15;
        		break;
        	}
        }

        
        Bitmap base_image=BitmapFactory.decodeResource(getResources(), resourceId);
        if (base_image == null) {
        	finish();
        	return;
        }
        // Canvas needs a mutable bitmap, so a mutable copy is made; on success base_image is no
        // longer needed and is recycled below.
        Bitmap booth_data = base_image.copy(base_image.getConfig(), true);
        try {

	        Canvas canvas=new Canvas(booth_data);
	        // boothList must be loaded before drawBooths, which iterates over it.
	        boothList = Booth.getList(mapID);
	        drawBooths (canvas);
	        floorplan.draw(canvas);
        	
            floorplan.setImageBitmap(booth_data);
            floorplan.boothList = boothList;
            floorplan.mapID = mapID;
            
            base_image.recycle();
        }        
        catch (Exception ex) {
        	// On failure the partly drawn copy is released and the plain map is shown instead,
        	// without booth overlays.
        	booth_data.recycle();
        	floorplan.setImageBitmap(base_image);
        	ex.printStackTrace();
        }

   	    floorplan.setMaxZoom(8);
		setContentView(floorplan);
		
		if (mapItBoothID > 0 ) {			
			// Relies on drawBooths having set mapItBooth earlier in onCreate; if no booth matched,
			// null is passed.
			floorplan.setZoom(1, mapItBooth);
		}
		
	}
	
    private void drawBooths (Canvas canvas) {
 		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.FILL);

		// The base image is decoded again and drawn first, so the booths are painted over the full
		// map.
		Bitmap base_image=BitmapFactory.decodeResource(getResources(),resourceId);
        canvas.drawBitmap(base_image, 0, 0, paint);

        paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);

		for (Booth booth : boothList) {
			// The requested booth and any favorite get an opaque orange fill; all other booths get
			// a partly transparent yellow (alpha 0xc8 out of 0xff).
			if (this.mapItBoothID > 0 && this.mapItBoothID == booth.BoothID()) {
				paint.setColor(Color.argb(0xff, 0xff, 0x66, 0x33));
				mapItBooth = booth;
			}
			else if (booth.IsFavorite()) {
				paint.setColor(Color.argb(0xff, 0xff, 0x66, 0x33));
			}
			else {
				paint.setColor(Color.argb(0xc8, 0xff, 0xcc, 0x33));
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(booth.CoordLX().floatValue(), booth.CoordLY().floatValue(), booth.CoordRX().floatValue(), booth.CoordRY().floatValue(), paint);

			// The outline and both labels share this dark gray stroke paint.
			paint.setColor(Color.DKGRAY);
			paint.setStyle(Paint.Style.STROKE);
			paint.setTextSize (8);

			canvas.drawRect(booth.CoordLX().floatValue(), booth.CoordLY().floatValue(), booth.CoordRX().floatValue(), booth.CoordRY().floatValue(), paint);
			
		    // The booth label box starts 2 units above the bottom edge and 2 units in from each
		    // side.
		    RectF rect=new RectF(booth.CoordLX().floatValue()+2, booth.CoordRY().floatValue()-2, booth.CoordRX().floatValue()-2, booth.CoordRY().floatValue() + 12);	
		    drawText(canvas, booth.BoothLabel(), rect, paint);
			// Company names are drawn inside the booth box only when they are non-empty and not
			// RESERVED.
			if (booth.CompanyName().compareTo("") != 0 && booth.CompanyName().compareTo("RESERVED") != 0) {							
			    RectF rect1=new RectF(booth.CoordLX().floatValue()+2, booth.CoordLY().floatValue() +12, booth.CoordRX().floatValue()-2, booth.CoordRY().floatValue() -15);				
			    drawText(canvas,booth.CompanyName(), rect1, paint);			
		    }
			
		}		
    }
    
    // Draws the text wrapped to the width of the rectangle, one line per pass
    private void drawText (Canvas canvas, CharSequence text, RectF r, Paint paint) 
    {
        int     start = 0;
        int     end = text.length() - 1;
        float   x = r.left;
        float   y = r.top;

        final float allowedWidth = r.width();

        // Rectangles narrower than 30 units get no text at all.
        if (allowedWidth < 30.0f) {
            return;
        }
        final int lineHeight = paint.getFontMetricsInt(null);
        int thisManyWouldDefinitelyFit;
        while (start <= end) {
            float w;

            final int charactersRemaining = end - start + 1;

            int charactersToRenderThisPass = charactersRemaining;

            // Shrinks the span one character at a time until it fits the width; with 10 characters
            // left and only 7 fitting, it stops at 7.
            while (charactersToRenderThisPass > 0) {
                w = paint.measureText(text, start, start+charactersToRenderThisPass);

                if (w > allowedWidth) {
                    --charactersToRenderThisPass;
                    continue;
                }

                break;
            }

            thisManyWouldDefinitelyFit = charactersToRenderThisPass;

            // When the span was cut short, it backs off to just after the last whitespace so words
            // are not split. For "Big Booth Co" with 7 fitting, this pass draws "Big " and the
            // next one starts at "Booth".
            if (charactersToRenderThisPass < charactersRemaining) {
                while (charactersToRenderThisPass > 0) {
                    char brk = text.charAt(start+charactersToRenderThisPass-1);
                    if (Character.isWhitespace(brk)) {
                        break;
                    }
                    --charactersToRenderThisPass;
                }
            }

            boolean emitExtraNewline = false;

            // A newline inside the chosen span ends the line there, and the newline itself is
            // skipped rather than drawn.
            for (int i = 0; i < charactersToRenderThisPass; ++i) {
                char brk = text.charAt( start + i );
                if (brk == '\n') {
                    charactersToRenderThisPass = i;
                    emitExtraNewline = true;

                    break;
                }
            }

            // A single word wider than the line backs off to 0, so the width-only count is used
            // instead and the word is broken mid-word.
            if ((charactersToRenderThisPass < 1) && !emitExtraNewline) {
                charactersToRenderThisPass = thisManyWouldDefinitelyFit;
            }

            
            if (charactersToRenderThisPass > 0 ) {
            	canvas.drawText( text, start, start+charactersToRenderThisPass, x, y, paint );
            }

            start += charactersToRenderThisPass + (emitExtraNewline ? 1 : 0);

            
            y += lineHeight;

            // Stops when a pass consumed nothing, for example when not even one character fits,
            // which would otherwise loop forever.
            if ((charactersToRenderThisPass + (emitExtraNewline ? 1 : 0)) < 1) {
                break;
            }
        }
    }
    

    
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);		
		menu.add("Home");
		return true;

	}

	public boolean onOptionsItemSelected (MenuItem item) {

		if (item.getTitle().equals("Home")) {
			Intent myIntent = new Intent(getApplicationContext(), NavigationActivity.class);
			startActivity(myIntent);				
		}

		return true;

	}		  
}

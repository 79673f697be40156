/*
 * Tests the Nove widgets and view helpers on a Robolectric activity. The views are built from
 * attribute sets or in code, laid out with exact measure specs, and checked for text styling,
 * hiding on empty text, context wrapping, aspect-ratio sizes, grid item spacing, scroll callbacks,
 * compound drawables, the long-press toast, the pager scroll duration and carousel restarts. The
 * measure, offsets and CountAdapter helpers at the end support the layout tests.
 * FestivalScreens.endTest runs after each test.
 */
package co.selrania.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.selrania.android.library.ui.R;
import co.selrania.android.ui.util.ViewUtilsKt;

import com.briterio.FestivalScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoveWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // the activity starts the app, whose refresh ends within the test
    @After
    public void tearDown() {
        FestivalScreens.endTest();
    }

    @Test
    public void textViewAppliesItsStyledAttributes() {
        // html gives a bold span over "Main", and textAllCapsCompat upper-cases the whole text.
        // The font file named by typeface must not stop the view from being built with these
        // attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.html, "<b>Main</b> stage")
                .addAttribute(R.attr.textAllCapsCompat, "true")
                .addAttribute(R.attr.typeface, "fonts/not_bundled.ttf")
                .build();
        NoveTextView view = new NoveTextView(activity, attrs);

        Spanned text = (Spanned) view.getText();
        assertEquals("MAIN STAGE", text.toString());
        // The bold span still starts at 0 after the upper-casing, so the caps transform keeps the
        // spans.
        assertEquals(0, text.getSpanStart(text.getSpans(0, text.length(), StyleSpan.class)[0]));

        view.setTextCompat("line-up");
        // setTextCompat applies the caps rule to text set after construction too.
        assertEquals("LINE-UP", view.getText().toString());
    }

    @Test
    public void textViewUnderlinesTextSetLater() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.underline, "true").build();
        NoveTextView view = new NoveTextView(activity, attrs);

        // The underline attribute is applied to text set later through setText, not only to text
        // from attributes.
        view.setText("Tickets", NoveTextView.BehaviorOnEmpty.GONE);
        Spanned text = (Spanned) view.getText();
        assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);

        // Text that is only spaces counts as empty, so BehaviorOnEmpty.GONE hides the view.
        view.setText("  ", NoveTextView.BehaviorOnEmpty.GONE);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void listViewBuildsOnTheEdgeEffectContext() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.edgeeffect_color, "#ff0000")
                .build();
        // getContext returns a ContextWrapperEdgeEffect around the activity, and
        // getOriginalContext still returns the activity; resources still resolve through the
        // wrapper.
        NoveListView list = new NoveListView(activity, attrs);
        assertEquals(activity, list.getOriginalContext());
        assertEquals(ContextWrapperEdgeEffect.class, list.getContext().getClass());
        assertEquals("Briterio", list.getResources().getString(com.briterio.base.R.string.applicationName));
    }

    @Test
    public void aspectRatioSetsTheOtherSide() {
        View card = LayoutInflater.from(activity).inflate(com.briterio.feed.R.layout.feed_card_instagram, null);
        NoveImageView image = card.findViewById(com.briterio.feed.R.id.img_image_body);
        // The ratio is height over width. The inflated image is 400 wide, so its height is 400 ×
        // 0.5625 = 225.
        image.setAspectRatio(0.5625f);
        measure(card, 400, 1000);
        assertEquals(400, image.getMeasuredWidth());
        assertEquals(225, image.getMeasuredHeight());

        NoveFrameLayout layout = new NoveFrameLayout(activity);
        layout.setAspectRatio(0.5625f);
        // With height dominant, the width follows from the exact height: 450 / 0.5625 = 800.
        layout.setDominantMeasurement(FeatureAspectRatio.MEASUREMENT_HEIGHT);
        measure(layout, 1000, 450);
        assertEquals(800, layout.getMeasuredWidth());
    }

    @Test
    public void aspectRatioFromLayoutAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, "2")
                .addAttribute(R.attr.dominantMeasurement, "height")
                .build();
        NoveImageView image = new NoveImageView(activity, attrs);
        // The attribute "2" parses to 2f, and "height" maps to MEASUREMENT_HEIGHT.
        assertEquals(2f, image.getAspectRatio(), 0f);
        assertEquals(FeatureAspectRatio.MEASUREMENT_HEIGHT, image.getDominantMeasurement());

        NoveFrameLayout noRatio = new NoveFrameLayout(activity);
        // With no ratio set, the layout keeps the exact height it was given.
        measure(noRatio, 300, 100);
        assertEquals(100, noRatio.getMeasuredHeight());
    }

    @Test
    public void spaceItemDecorationSpacesGridCellsEvenly() {
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        // Item 0 spans both columns and the other items take one each, so the rows are [0], [1, 2]
        // and [3].
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        list.setLayoutManager(grid);
        list.setAdapter(new CountAdapter(4));
        measure(list, 400, 800);
        list.layout(0, 0, 400, 800);

        // With spacing 20, the full-width first item gets no offsets. Items in later rows get 20
        // on top, and the 20 between columns is split into 10 on the right of the left item and 10
        // on the left of the right item. Item 3 starts a new row, so it matches item 1.
        assertEquals(new Rect(0, 0, 0, 0), offsets(list, 0));
        assertEquals(new Rect(0, 20, 10, 0), offsets(list, 1));
        assertEquals(new Rect(10, 20, 0, 0), offsets(list, 2));
        assertEquals(new Rect(0, 20, 10, 0), offsets(list, 3));
    }

    @Test
    public void scrollViewReportsScrollsUntilTheListenerIsRemoved() {
        NoveScrollView scrollView = new NoveScrollView(activity);
        View content = new View(activity);
        content.setMinimumHeight(1000);
        scrollView.addView(content);
        measure(scrollView, 100, 100);
        scrollView.layout(0, 0, 100, 100);
        int[] top = {-1};
        // The listener keeps the latest top position, starting from -1 before any scroll.
        scrollView.setOnScrollChangedListener((who, l, t, oldl, oldt) -> top[0] = t);
        scrollView.scrollTo(0, 30);
        assertEquals(30, top[0]);

        // Clearing the listener stops the reports, so scrolling to 60 leaves the 30 recorded
        // before.
        scrollView.setOnScrollChangedListener(null);
        scrollView.scrollTo(0, 60);
        assertEquals(30, top[0]);
    }

    @Test
    public void setDrawableLoadsTheDrawablesGiven() {
        TextView view = new TextView(activity);
        // Only the left drawable id is non-zero, so only slot 0 gets a drawable and the others
        // stay null.
        ViewUtilsKt.setDrawable(view, com.briterio.base.R.drawable.bg_page, 0, 0, 0);
        assertNotNull(view.getCompoundDrawables()[0]);
        assertNull(view.getCompoundDrawables()[2]);
        // getActivity finds the activity through the view's context.
        assertEquals(activity, ViewUtilsKt.getActivity(view));
    }

    @Test
    public void longPressShowsTheContentDescriptionOfClickableImages() {
        NoveImageButton button = new NoveImageButton(activity);
        button.setContentDescription("Add to favourites");
        // A long press on the button returns true and shows its content description as a toast; a
        // plain NoveImageView is not made long-clickable.
        assertTrue(button.performLongClick());
        assertEquals("Add to favourites", ShadowToast.getTextOfLatestToast());

        NoveImageView image = new NoveImageView(activity);
        image.setContentDescription("Artist photo");
        assertFalse(image.isLongClickable());
    }

    @Test
    public void viewPagerScrollsWithTheDurationFactor() throws Exception {
        NoveViewPager pager = new NoveViewPager(activity, null);
        pager.setScrollDurationFactor(2.5);
        // ViewPager's private mScroller is read by reflection to check the scroller NoveViewPager
        // puts there: 200 ms × 2.5 = 500 ms.
        java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        Scroller scroller = (Scroller) field.get(pager);
        scroller.startScroll(0, 0, 300, 0, 200);
        assertEquals(500, scroller.getDuration());
    }

    @Test
    public void carouselStartedAgainKeepsItsThread() {
        NoveViewPager pager = new NoveViewPager(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The test has no assertion. It passes when starting the carousel again while it runs, and
        // then stopping it, throws nothing. The adapter has no pages.
        pager.startCarouselMode(60000);
        pager.startCarouselMode(30000);
        pager.stopCarouselMode();
    }

    /**
     * Both sides use EXACTLY, so the view must take exactly the given width and height.
     */
    private static void measure(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        // A new decoration with spacing 20 is asked for the offsets of the laid-out view at that
        // position, with a null state.
        new SpaceItemDecoration(20).getItemOffsets(rect, list.getLayoutManager().findViewByPosition(position), list, null);
        return rect;
    }

    private static class CountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int mCount;

        CountAdapter(int count) {
            mCount = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // Each item is 50 px high and as wide as the list, so all four fit in the 800 px
            // layout and each has a view to query.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }
}

/*
 * One Robolectric check that MyRecyclerView hands its scroll listener the distance scrolled, using
 * a list of 50 blank rows that is laid out by hand.
 */
package com.valnorix.giftbook.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyRecyclerViewTest {

    @Test
    public void listenerHearsHowFarTheListIsScrolled() {
        MyRecyclerView list = new MyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // 50 rows of 100 px make 5000 px of content in a 1000 px window, so a 300 px
                // scroll is not clamped.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        // Measured and laid out directly because the list is never attached to a window; without a
        // layout there would be no rows to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // Starts at -1 so a listener that is never called fails the assertion instead of matching
        // by chance.
        final int[] heard = {-1};
        list.setOnScrollListener(new MyRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int currentY) {
                heard[0] = currentY;
            }
        });
        list.scrollBy(0, 300);
        assertEquals(300, heard[0]);
    }
}

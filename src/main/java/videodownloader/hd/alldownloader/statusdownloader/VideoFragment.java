/*
 * Builds a two-column grid of the shared video list, backing VideoAdapter with
 * Constant.fileArrayListVideo and spacing cells with its own inner decoration, the same as the
 * image grid's.
 */
package videodownloader.hd.alldownloader.statusdownloader;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import videodownloader.hd.alldownloader.R;

public class VideoFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.video_layout, container, false);

        // The view and adapter are locals, so the fragment holds no reference to them after this
        // method returns.
        RecyclerView recycler_view = layout.findViewById(R.id.recycler_view);
        VideoAdapter recyclerViewMediaAdapter = new VideoAdapter(getActivity(), Constant.fileArrayListVideo);
        recycler_view.setHasFixedSize(true);

        int mNoOfColumns = 2;
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));


        // halfSpace becomes 15 / 2 = 7, giving 14 between neighbouring cells and 14 from the grid
        // edge once the padding is added.
        int spacing = 15;
        recycler_view.addItemDecoration(new SpacesItemDecoration(spacing));


        recycler_view.setAdapter(recyclerViewMediaAdapter);


        return layout;
    }


    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int halfSpace;

        public SpacesItemDecoration(int space) {
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Sets the padding only while the left padding is not yet halfSpace, so later offset
            // requests skip the call. Clip-to-padding is off so cells can scroll across the
            // padding.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }

            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }
}

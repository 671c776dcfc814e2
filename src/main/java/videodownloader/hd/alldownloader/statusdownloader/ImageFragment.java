/*
 * Builds a two-column grid of the shared image list, wiring ImageAdapter to
 * Constant.fileArrayListimage and spacing cells with an inner item decoration.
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

public class ImageFragment extends Fragment {
    RecyclerView recycler_view;
    ImageAdapter recyclerViewMediaAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.image_layout, container, false);

        recycler_view = layout.findViewById(R.id.recycler_view);


        recyclerViewMediaAdapter = new ImageAdapter(getActivity(), Constant.fileArrayListimage);

        recycler_view.setHasFixedSize(true);

        int mNoOfColumns = 2;
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));

        // With spacing 15, halfSpace is 7 by integer division. Each cell gets 7 on every side and
        // the grid gets 7 of padding, so cells sit 14 apart and 14 from the edges.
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
            // Padding is set only when it differs, which happens on the first offset request;
            // after that the check skips the call. Turning off clip-to-padding lets cells scroll
            // through the padded band.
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

/*
 * Shows a gallery's images full-screen in a ViewPager, starting at the page given by the
 * "position" argument, and shares the current image through the system chooser. Its bitmaps are
 * copied, when the view is created, from the GalleryAdapter of the fragment tagged "gallery" in
 * the same fragment manager. GalleryFragment then replaces entries in the detail adapter's bitmap
 * list through getDetailAdapter as images finish loading. Sharing writes the bitmap as PNG to a
 * cache file and hands it out as a FileProvider content uri with read permission.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.GalleryAdapter;
import com.zalnetra.bulletinplusandroid.adapter.GalleryDetailAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.model.GalleryItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryDetailFragment extends BaseFragment {
    private GalleryDetailAdapter detailAdapter;
    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If no fragment has that tag, or it is of another type, the list stays empty and the
        // pager has no pages. Entries can be null, which shareImage checks for.
        Fragment galleryFragment = getFragmentManager().findFragmentByTag("gallery");
        ArrayList<Bitmap> bitmapsList = new ArrayList<Bitmap>();
        if (galleryFragment != null && galleryFragment instanceof GalleryFragment) {
            GalleryAdapter adapter = ((GalleryFragment) galleryFragment).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                GalleryItem galleryItem = adapter.getItem(i);
                bitmapsList.add(galleryItem.getImage());
            }
        }

        // Arguments must already be set, as GalleryFragment does before showing this; a Bundle
        // without the key gives 0, the first page.
        int position = getArguments().getInt("position");

        detailAdapter = new GalleryDetailAdapter(getContext(), bitmapsList);
        View rootView = inflater.inflate(R.layout.fragment_gallery_detail, container, false);
        pager = (ViewPager) rootView.findViewById(R.id.gallery_view_pager);
        pager.setAdapter(detailAdapter);
        // Comes after setAdapter so the pager has the page to move to.
        pager.setCurrentItem(position);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.gallery_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share is the only item handled here; every item, share included, still goes to the
        // superclass, whose result is returned.
        if (item.getItemId() == R.id.action_share) {
            try {
                shareImage();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareImage() throws IOException { //TODO: Does it need to be scaled?
        Bitmap image = detailAdapter.getBitmaps().get(pager.getCurrentItem());
        if (image != null) {
            File imagePath = new File(getContext().getCacheDir(), "images");
            imagePath.mkdirs();
            // Every share overwrites the same images/image.png, so only the latest shared image is
            // kept; PNG is lossless and ignores the quality value 100.
            FileOutputStream fos = new FileOutputStream(imagePath + "/image.png");
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            // Rebuilds the same location as a File so it can be passed to FileProvider.
            imagePath = new File(getContext().getCacheDir(), "images");
            File newFile = new File(imagePath, "image.png");
            // Cache directory is private and not visible to other apps so we must get a FileProvider uri
            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.zalnetra.zalnetra.fileprovider", newFile);
            if (contentUri != null) {
                Intent shareIntent = new Intent(); //Create a new intent to hold the share command
                shareIntent.setAction(Intent.ACTION_SEND); //Tell it we want to send
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Provide read permissions to the uri
                // The MIME type is asked of the content resolver, which passes the question to the
                // provider for this uri.
                shareIntent.setDataAndType(contentUri, getContext().getContentResolver().getType(contentUri)); //Add the URI
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri); //Add the data stream
                startActivity(Intent.createChooser(shareIntent, "Choose an app")); //Start the chooser
            }
        } else {
            Toast.makeText(getContext(), R.string.image_not_loaded_yet, Toast.LENGTH_SHORT).show();
        }
    }

    public GalleryDetailAdapter getDetailAdapter() {
        return detailAdapter;
    }
}

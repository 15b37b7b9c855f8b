/*
 * Base fragment whose onCreateView builds its view from getContentView: either a layout id that is
 * inflated into the container without attaching, or a ready View. It then binds ButterKnife fields
 * and calls initViews with the inflater and the view.
 */
package com.dalmevex.photopencilpro.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<T> extends Fragment {
    protected abstract T getContentView();

    protected abstract void initViews(LayoutInflater inflater, View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        T contentView = getContentView();
        if (contentView instanceof Integer || contentView instanceof View) {
            View view = null;
            // Any exception from inflating, binding or initViews is logged instead of thrown. The
            // method can then return null, or a view whose init did not finish.
            try {
                view = contentView instanceof Integer ? inflater.inflate((Integer) contentView, container, false) : (View)contentView;
                ButterKnife.bind(this, view);
                initViews(inflater, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        } else {
            throw new UnsupportedOperationException("Unsupported: " + contentView.getClass().getName());
        }
    }
}

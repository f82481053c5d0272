package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of every tab: the view from getLayoutId(), the ButterKnife binding, then initViews() once
 * the view exists. The ad service is a stand-in that shows no ad: showAd() carries on at once as
 * if the ad had closed, by calling lazyLoad(), and showBannerAd leaves its container empty.
 */
public abstract class AdFragment extends Fragment {
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
    }

    /**
     * Ad stand-in: no ad is shown, so the tab carries on at once.
     */
    protected void showAd() {
        lazyLoad();
    }

    /**
     * Runs once the ad has closed.
     */
    protected void lazyLoad() {
    }

    /**
     * Ad stand-in: the banner container stays empty.
     */
    protected void showBannerAd(ViewGroup container) {
    }

    /**
     * The loading tip is the host screen's.
     */
    protected void showLoading(String text) {
        ((AdActivity) requireActivity()).showLoading(text);
    }

    protected void hideLoading() {
        ((AdActivity) requireActivity()).hideLoading();
    }
}

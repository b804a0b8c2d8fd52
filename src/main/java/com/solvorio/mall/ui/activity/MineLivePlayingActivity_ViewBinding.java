/*
 * Binds the live-playing screen's views into MineLivePlayingActivity fields and wires click
 * handlers to its methods, then undoes both on unbind. The constructor looks up each view by id
 * under a root view, casts it to the field's type and assigns it. Clickable views are also kept in
 * this object's private fields so that unbind can later detach their listeners. Each click handler
 * calls a method on the activity passed to the constructor. unbind may run only once after
 * construction; after it, the activity's bound view fields are null.
 */
package com.solvorio.mall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvorio.mall.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class MineLivePlayingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null and uses that null to detect a second unbind
     * call.
     */
    private MineLivePlayingActivity target;

    @UiThread
    public MineLivePlayingActivity_ViewBinding(MineLivePlayingActivity target) {
        // Uses the window's decor view as the search root, so any view anywhere in the activity's
        // window hierarchy can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineLivePlayingActivity_ViewBinding(MineLivePlayingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view has a
        // different type; the quoted text names the field in that error. A layout missing any of
        // these ids therefore fails here, not later with a null field.
        target.recyclerViewChatList = Utils.findRequiredViewAsType(source, R.id.recyclerViewChatList, "field 'recyclerViewChatList'", RecyclerView.class);
        target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.imgUserPic, "field 'imgUserPic'", ImageView.class);
        target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
        target.textViewRoomPeoples = Utils.findRequiredViewAsType(source, R.id.textViewRoomPeoples, "field 'textViewRoomPeoples'", TextView.class);
        target.textViewLiveCode = Utils.findRequiredViewAsType(source, R.id.textViewLiveCode, "field 'textViewLiveCode'", TextView.class);
        target.imgProductPic = Utils.findRequiredViewAsType(source, R.id.imgProductPic, "field 'imgProductPic'", ImageView.class);
        target.textViewProductTitle = Utils.findRequiredViewAsType(source, R.id.textViewProductTitle, "field 'textViewProductTitle'", TextView.class);
        // Reused holder for views that need both a field and a click listener: each is found once,
        // cast for the field, stored for unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.imgCloseProduct, "field 'imgCloseProduct' and method 'clickCloseProduct'");
        target.imgCloseProduct = Utils.castView(view, R.id.imgCloseProduct, "field 'imgCloseProduct'", ImageView.class);
        closeProductView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to
        // the main thread has run, so a fast double tap reaches clickCloseProduct only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCloseProduct();
            }
        });
        view = Utils.findRequiredView(source, R.id.relProduct, "field 'relProduct' and method 'clickProduct'");
        target.relProduct = Utils.castView(view, R.id.relProduct, "field 'relProduct'", RelativeLayout.class);
        relProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickProduct();
            }
        });
        // The shopping-cart image is wired to clickRecommendProduct, and its count badge is the
        // separate textViewCartCount view bound just below.
        view = Utils.findRequiredView(source, R.id.imgViewShopCar, "field 'imgViewShopCar' and method 'clickRecommendProduct'");
        target.imgViewShopCar = Utils.castView(view, R.id.imgViewShopCar, "field 'imgViewShopCar'", ImageView.class);
        imgViewShopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRecommendProduct();
            }
        });
        target.textViewCartCount = Utils.findRequiredViewAsType(source, R.id.textViewCartCount, "field 'textViewCartCount'", TextView.class);
        target.relBottomOption = Utils.findRequiredViewAsType(source, R.id.relBottomOption, "field 'relBottomOption'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgShareLiveLink, "field 'imgShareLiveLink' and method 'clickShare'");
        target.imgShareLiveLink = Utils.castView(view, R.id.imgShareLiveLink, "field 'imgShareLiveLink'", ImageView.class);
        imgShareLiveLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewClose, "field 'textViewClose' and method 'clickCloseLiveing'");
        target.textViewClose = Utils.castView(view, R.id.textViewClose, "field 'textViewClose'", TextView.class);
        textViewCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCloseLiveing();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewAddComment, "field 'textViewAddComment' and method 'clickAddComment'");
        target.textViewAddComment = Utils.castView(view, R.id.textViewAddComment, "field 'textViewAddComment'", TextView.class);
        textViewAddCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddComment();
            }
        });
        // Player view from the PLDroid player library; it is bound only as a field, with no click
        // handling here.
        target.minePLVideoView = Utils.findRequiredViewAsType(source, R.id.minePLVideoView, "field 'minePLVideoView'", PLVideoView.class);
        view = Utils.findRequiredView(source, R.id.imgPayingOption, "field 'imgPayingOption' and method 'clickPaying'");
        target.imgPayingOption = Utils.castView(view, R.id.imgPayingOption, "field 'imgPayingOption'", ImageView.class);
        imgPayingOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPaying();
            }
        });
        target.relLivingError = Utils.findRequiredViewAsType(source, R.id.relLivingError, "field 'relLivingError'", RelativeLayout.class);
        target.imgPageBackground = Utils.findRequiredViewAsType(source, R.id.imgPageBackground, "field 'imgPageBackground'", ImageView.class);
        // imageViewBackError and textViewOptionBottom further down both call clickClosePage, so
        // the error panel offers two ways to leave the page.
        view = Utils.findRequiredView(source, R.id.imageViewBackError, "field 'imageViewBackError' and method 'clickClosePage'");
        target.imageViewBackError = Utils.castView(view, R.id.imageViewBackError, "field 'imageViewBackError'", ImageView.class);
        imageViewBackErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClosePage();
            }
        });
        target.textViewTitleError = Utils.findRequiredViewAsType(source, R.id.textViewTitleError, "field 'textViewTitleError'", TextView.class);
        target.imgUserPicError = Utils.findRequiredViewAsType(source, R.id.imgUserPicError, "field 'imgUserPicError'", ImageView.class);
        target.textViewUserNickName = Utils.findRequiredViewAsType(source, R.id.textViewUserNickName, "field 'textViewUserNickName'", TextView.class);
        target.textViewUserNumber = Utils.findRequiredViewAsType(source, R.id.textViewUserNumber, "field 'textViewUserNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textViewOptionBottom, "field 'textViewOptionBottom' and method 'clickClosePage'");
        target.textViewOptionBottom = Utils.castView(view, R.id.textViewOptionBottom, "field 'textViewOptionBottom'", TextView.class);
        textViewOptionBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClosePage();
            }
        });
        target.relVideoLoading = Utils.findRequiredViewAsType(source, R.id.relVideoLoading, "field 'relVideoLoading'", RelativeLayout.class);
        target.relVideo = Utils.findRequiredViewAsType(source, R.id.relVideo, "field 'relVideo'", RelativeLayout.class);
        target.textViewUserErrorHint = Utils.findRequiredViewAsType(source, R.id.textViewUserErrorHint, "field 'textViewUserErrorHint'", TextView.class);
        target.progressBarVideo = Utils.findRequiredViewAsType(source, R.id.progressBarVideo, "field 'progressBarVideo'", ContentLoadingProgressBar.class);
        target.textViewProductPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductPrice, "field 'textViewProductPrice'", TextView.class);
        // imgReport has no field on the activity, only the clickAddReport handler, so the
        // description names just the method and the view is kept solely in imgReportView for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.imgReport, "method 'clickAddReport'");
        imgReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddReport();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling this.target first means a repeated unbind sees null and
        // throws instead of clearing the activity a second time.
        MineLivePlayingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references to its views lets the view hierarchy be collected
        // even if the activity object outlives it.
        target.recyclerViewChatList = null;
        target.imgUserPic = null;
        target.textViewUserName = null;
        target.textViewRoomPeoples = null;
        target.textViewLiveCode = null;
        target.imgProductPic = null;
        target.textViewProductTitle = null;
        target.imgCloseProduct = null;
        target.relProduct = null;
        target.imgViewShopCar = null;
        target.textViewCartCount = null;
        target.relBottomOption = null;
        target.imgShareLiveLink = null;
        target.textViewClose = null;
        target.textViewAddComment = null;
        target.minePLVideoView = null;
        target.imgPayingOption = null;
        target.relLivingError = null;
        target.imgPageBackground = null;
        target.imageViewBackError = null;
        target.textViewTitleError = null;
        target.imgUserPicError = null;
        target.textViewUserNickName = null;
        target.textViewUserNumber = null;
        target.textViewOptionBottom = null;
        target.relVideoLoading = null;
        target.relVideo = null;
        target.textViewUserErrorHint = null;
        target.progressBarVideo = null;
        target.textViewProductPrice = null;

        // The anonymous handlers capture the constructor's target argument, not this.target, so
        // clearing the field alone would not stop clicks from reaching the activity; removing each
        // listener does.
        closeProductView.setOnClickListener(null);
        closeProductView = null;
        relProductView.setOnClickListener(null);
        relProductView = null;
        imgViewShopCarView.setOnClickListener(null);
        imgViewShopCarView = null;
        imgShareLiveLinkView.setOnClickListener(null);
        imgShareLiveLinkView = null;
        textViewCloseView.setOnClickListener(null);
        textViewCloseView = null;
        textViewAddCommentView.setOnClickListener(null);
        textViewAddCommentView = null;
        imgPayingOptionView.setOnClickListener(null);
        imgPayingOptionView = null;
        imageViewBackErrorView.setOnClickListener(null);
        imageViewBackErrorView = null;
        textViewOptionBottomView.setOnClickListener(null);
        textViewOptionBottomView = null;
        imgReportView.setOnClickListener(null);
        imgReportView = null;
    }

    /**
     * Clickable views kept only so unbind can remove their listeners; each is set in the
     * constructor and set to null in unbind.
     */
    private View closeProductView;
    private View relProductView;
    private View imgViewShopCarView;
    private View imgShareLiveLinkView;
    private View textViewCloseView;
    private View textViewAddCommentView;
    private View imgPayingOptionView;
    private View imageViewBackErrorView;
    private View textViewOptionBottomView;
    private View imgReportView;
}

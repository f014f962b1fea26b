package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.model.DebtStats;
import com.weltebex.debt.ui.handler.MainMenuNavigator;

/**
 * Base for the main list layout. It exposes the ad banner, two cards, the list, the pay button and
 * the toolbar, plus the state that subclasses bind. Each abstract setter stores one of these
 * fields.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

	public final AdView mAdView;
	public final CardView mTopCard;
	public final CardView mBottomCard;
	public final RecyclerView mList;
	public final TextView mPayButton;
	public final Toolbar mToolbar;
	protected DebtStats mSummary;
	protected boolean mShowPaidSection;
	protected boolean mHasNote;
	protected MainMenuNavigator mActionHandler;
	protected boolean mIsOverdue;
	protected DebtStats mDebt;
	protected boolean mShowNotice;

	/**
	 * Parameter names differ from the fields they fill: mainCardDebt goes to mTopCard,
	 * mainCardSummary to mBottomCard, mainButtonDebt to mPayButton, and listActivity to mList.
	 */
	protected ActivityMainBinding(DataBindingComponent bindingComponent,
									   View floatView,
									   int floatIndex,
									   AdView adsViewBanner,
									   CardView mainCardDebt,
									   CardView mainCardSummary,
									   RecyclerView listActivity,
									   TextView mainButtonDebt,
									   Toolbar toolbar ) {
		super( bindingComponent, floatView, floatIndex );
		this.mAdView = adsViewBanner;
		this.mTopCard = mainCardDebt;
		this.mBottomCard = mainCardSummary;
		this.mList = listActivity;
		this.mPayButton = mainButtonDebt;
		this.mToolbar = toolbar;
	}

	public abstract void setSummary(DebtStats summary);
	public abstract void setHasNote(boolean hasNote);
	public abstract void setDebt(DebtStats debt);
	public abstract void setActionHandler(MainMenuNavigator mainMenuNavigator);
	public abstract void setOverdue(boolean isOverdue);
	public abstract void setShowNotice(boolean shouldShowNotice);
	public abstract void setShowPaidSection(boolean shouldShowPaid);
}

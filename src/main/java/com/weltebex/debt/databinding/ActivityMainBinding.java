/*
 * Declares the main screen binding that subclasses complete. The six views handed to the
 * constructor are fixed for the binding's lifetime. Two DebtStats values, a MainMenuNavigator and
 * four flags are replaced through the abstract setters and read during the subclass's binding
 * pass.
 */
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
 * Base for the main list layout. It exposes the ad banner, two cards, the list, the see-all text and
 * the toolbar, plus the state that subclasses bind. Each abstract setter stores one of these
 * fields.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

	public final AdView adsViewBanner;
	public final CardView debtorDebtCard;
	public final CardView debtCard;
	public final RecyclerView listActivity;
	public final TextView seeAllText;
	public final Toolbar toolbar;
	/**
	 * Until a setter runs, the DebtStats and handler fields are null and the flags are false, so a
	 * subclass that binds before any setter must treat null as empty.
	 */
	protected DebtStats mDebtorDebtSummary;
	protected boolean mShowRecentSection;
	protected boolean mAdLoaded;
	protected MainMenuNavigator mActionHandler;
	protected boolean mHasMoreDebtInfo;
	protected DebtStats mDebt;
	protected boolean mShowNotice;

	/**
	 * The views are stored as given, with no null check or tag change here; the subclass clears
	 * tags after calling this constructor.
	 */
	protected ActivityMainBinding(DataBindingComponent bindingComponent,
									   View floatView,
									   int floatIndex,
									   AdView adsViewBanner,
									   CardView debtorDebtCard,
									   CardView debtCard,
									   RecyclerView listActivity,
									   TextView seeAllText,
									   Toolbar toolbar ) {
		super( bindingComponent, floatView, floatIndex );
		this.adsViewBanner = adsViewBanner;
		this.debtorDebtCard = debtorDebtCard;
		this.debtCard = debtCard;
		this.listActivity = listActivity;
		this.seeAllText = seeAllText;
		this.toolbar = toolbar;
	}

	public abstract void setDebtorDebtSummary(DebtStats debtorDebtSummary);
	public abstract void setAdLoaded(boolean adLoaded);
	public abstract void setDebt(DebtStats debt);
	public abstract void setActionHandler(MainMenuNavigator mainMenuNavigator);
	public abstract void setHasMoreDebtInfo(boolean hasMoreDebtInfo);
	public abstract void setShowNotice(boolean shouldShowNotice);
	public abstract void setShowRecentSection(boolean showRecentSection);
}

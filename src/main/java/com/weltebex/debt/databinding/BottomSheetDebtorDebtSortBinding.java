/*
 * Provides the abstract base that the sort sheet binding implements. The view lookup and the two
 * setters live in the subclass, and this level only passes the observed field count on to
 * ViewDataBinding.
 */
package com.weltebex.debt.databinding;

/**
 * Base for the sort options layout. It holds the sort shown and the handler that receives clicks.
 * Subclasses mark themselves dirty in each setter.
 */
public abstract class BottomSheetDebtorDebtSortBinding extends android.databinding.ViewDataBinding  {

    protected com.weltebex.debt.model.Sort sort;
    protected com.weltebex.debt.ui.handler.DebtorDebtSortHandler sortListener;

    protected BottomSheetDebtorDebtSortBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
        );
    }

    public abstract void setSort(com.weltebex.debt.model.Sort Sort);
    public abstract void setSortListener(com.weltebex.debt.ui.handler.DebtorDebtSortHandler SortListener);
}

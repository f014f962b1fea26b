/*
 * Checks that the ObjectBox model keeps the app's relations. A debt keeps its lender user, a loan
 * keeps its debtor, and payment items can be queried by the payment they point to. Each test runs
 * against a fresh store built from DebtSchema, and the store is closed and its files deleted after
 * every test, so counts start from an empty store.
 */
package com.weltebex.debt.model;

import static org.junit.Assert.assertEquals;

import com.weltebex.debt.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.objectbox.BoxStore;

@RunWith(AppTestRunner.class)
public class StoreTest {
    private BoxStore store;

    @Before
    public void openStore() {
        // As ModelModule.provideBoxStore opens it.
        store = DebtSchema.buildModel().androidContext(RuntimeEnvironment.getApplication()).build();
    }

    @After
    public void closeStore() {
        // ObjectBox deletes the files only of a closed store, so close must come first. Deleting
        // the files keeps one test's objects out of the next.
        store.close();
        store.deleteAllFiles();
    }

    private User user(String name) {
        User user = new User();
        user.setName(name);
        return user;
    }

    @Test
    public void debtKeepsItsLender() {
        Debt debt = new Debt();
        debt.setName("Rent");
        debt.setTotal(150.0);
        debt.setDebtGiver(user("Budi"));
        // Putting the debt also stores its new lender through the to-one relation, which the count
        // of one user confirms.
        long id = store.boxFor(Debt.class).put(debt);

        Debt read = store.boxFor(Debt.class).get(id);
        assertEquals("Rent", read.getName());
        assertEquals(150.0, read.getTotal(), 0);
        assertEquals("Budi", read.getDebtGiver().getTarget().getName());
        assertEquals(1, store.boxFor(User.class).count());
    }

    @Test
    public void debtorDebtKeepsItsDebtor() {
        DebtorDebt debt = new DebtorDebt();
        debt.setName("Loan");
        debt.setDebtor(user("Sari"));
        long id = store.boxFor(DebtorDebt.class).put(debt);

        assertEquals("Sari", store.boxFor(DebtorDebt.class).get(id).getDebtor().getTarget().getName());
    }

    @Test
    public void paymentItemsAreFoundByTheirPayment() {
        Payment payment = new Payment();
        payment.setTotalDebt(300.0);
        Payment other = new Payment();
        // Putting the list assigns ids to both payments. The items below need those ids to point
        // to a payment.
        store.boxFor(Payment.class).put(Arrays.asList(payment, other));
        for (double amount : new double[]{100, 50}) {
            PaymentItem item = new PaymentItem();
            item.setAmount(amount);
            item.setPayment(payment);
            store.boxFor(PaymentItem.class).put(item);
        }
        PaymentItem unrelated = new PaymentItem();
        unrelated.setPayment(other);
        store.boxFor(PaymentItem.class).put(unrelated);

        // Filters on the stored id of each item's payment relation, so the item of the other
        // payment is left out.
        List<PaymentItem> items = store.boxFor(PaymentItem.class).query()
                .equal(PaymentItemEntityInfo.paymentIdIdProperty, payment.getId()).build().find();
        assertEquals(2, items.size());
        // Both items belong to the 300 payment, and their amounts add up to 100 + 50 = 150.
        assertEquals(150.0, items.get(0).getAmount() + items.get(1).getAmount(), 0);
        assertEquals(300.0, items.get(0).getPaymentId().getTarget().getTotalDebt(), 0);
    }
}

/*
 * ObjectBox entity for one payment item: an amount, a creation date and a to-one link to a
 * Payment.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Date;

@Entity
public class PaymentItem {
    /**
     * Not persisted; PaymentItemCursor sets it after each put, tying the object to its store.
     */
    transient BoxStore __boxStore;

    private long id;

    /**
     * Built with this object and the relation info, so setPayment only changes the target, and the
     * stored id is taken from it on put.
     */
    private ToOne<Payment> paymentId = new ToOne<>(this, PaymentItemEntityInfo.paymentRelation);
    private Date createdDate;
    private double amount;

    public long getId() {
        return id;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setId(long id) {
        this.id = id;
    }
    public void setPayment(Payment payment) {
        paymentId.setTarget(payment);
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public ToOne<Payment> getPaymentId() {
        return paymentId;
    }

    public double getAmount() {
        return amount;
    }

    public Date getCreatedDate() {
        return createdDate;
    }
}

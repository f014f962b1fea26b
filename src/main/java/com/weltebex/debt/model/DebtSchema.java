package com.weltebex.debt.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class DebtSchema {
    /**
     * Registers each EntityInfo in the same order as the entities appear in buildSchemaBytes,
     * DebtorDebtNotif first and DebtInfo last. Keep both lists in step when adding an entity.
     */
    public static BoxStoreBuilder buildModel() {
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(buildSchemaBytes());
        boxStoreBuilder.a(DebtorDebtNotifEntityInfo.INSTANCE);
        boxStoreBuilder.a(DebtorDebtEntityInfo.INSTANCE);
        boxStoreBuilder.a(PaymentItemEntityInfo.INSTANCE);
        boxStoreBuilder.a(DebtNotifEntityInfo.INSTANCE);
        boxStoreBuilder.a(DebtEntityInfo.INSTANCE);
        boxStoreBuilder.a(UserEntityInfo.INSTANCE);
        boxStoreBuilder.a(PaymentEntityInfo.INSTANCE);
        boxStoreBuilder.a(SortEntityInfo.INSTANCE);
        boxStoreBuilder.a(DebtInfoEntityInfo.INSTANCE);
        return boxStoreBuilder;
    }

    private static byte[] buildSchemaBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair equals the one given to the Sort entity below, which has the largest entity
        // number (10) of the nine.
        modelBuilder.a(10, 2581288275312908072L);
        // This pair equals the one passed to b on DebtorDebtNotif.debtId, which has the largest
        // first number (5) among the property-level b calls.
        modelBuilder.b(5, 4719793782394863947L);
        modelBuilder.c(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("DebtorDebtNotif");
        entityBuilder.a(9, 7089447766147261912L).b(5, 1183777505767163525L);
        entityBuilder.a(1);
        // In the EntityInfo classes, the second argument follows the field's Java type: 6 for
        // long, 9 for String, 10 for Date, 8 for double or Double, 5 for Integer, 1 for Boolean
        // and 11 for a relation id.
        entityBuilder.a("id", 6).a(1, 9117838636611804672L).a(5);
        entityBuilder.a("debtId", 6).a(2, 7745792852836263360L).a(44).b(5, 4719793782394863947L);
        entityBuilder.a("dueDateRequestTag", 9).a(3, 2324426632343025336L);
        entityBuilder.a("rangeNotifyBeforeDueDateRequestTag", 9).a(4, 6304417347160510306L);
        entityBuilder.a("billNotifyDateRequestTag", 9).a(5, 1183777505767163525L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("DebtorDebt");
        // The pair passed to b equals the id pair of debtorId, the field with the highest id (10)
        // in this entity.
        entityBuilder.a(4, 7582577940574855195L).b(10, 977753952191946364L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 4192488932977027595L).a(5);
        entityBuilder.a("name", 9).a(2, 6350510584478974587L);
        // Boxed Double, Integer and Boolean fields carry a(2), and primitive double or long fields
        // carry a(4), matching the classes in the EntityInfo Property fields.
        entityBuilder.a("total", 8).a(3, 1046408154465696825L).a(2);
        entityBuilder.a("note", 9).a(4, 8931407223523113782L);
        entityBuilder.a("duetDate", 10).a(5, 3608343635280261161L);
        entityBuilder.a("rangeNotifyBeforeDueDate", 5).a(6, 4987863000378694604L).a(2);
        entityBuilder.a("billNotifyDate", 10).a(7, 5375642384069701038L);
        entityBuilder.a("repeatBillNotifyDate", 1).a(8, 1997719322149847129L).a(2);
        entityBuilder.a("createdDate", 10).a(9, 6498411400750510927L);
        // The 10 and its uid must match the id 10 of DebtorDebtEntityInfo.debtorIdProperty.
        entityBuilder.a("debtorId", "User", "debtor", 11).a(10, 977753952191946364L).a(1548).b(2, 7261801431557085122L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("PaymentItem");
        entityBuilder.a(5, 2154044126792558787L).b(4, 5770391767158950006L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 394094729523314669L).a(5);
        entityBuilder.a("amount", 8).a(2, 8002671626338723675L).a(4);
        entityBuilder.a("createdDate", 10).a(3, 4969618855894142176L);
        entityBuilder.a("paymentIdId", "Payment", "paymentId", 11).a(4, 5770391767158950006L).a(1548).b(3, 4878790269982564538L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("DebtNotif");
        entityBuilder.a(8, 6526370572947940133L).b(8, 6400976200489562735L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 1782785724776073253L).a(5);
        entityBuilder.a("debtId", 6).a(2, 8947005338438520854L).a(44).b(4, 3404382748355565528L);
        entityBuilder.a("dueDateRequestTag", 9).a(6, 6838392270030345613L);
        entityBuilder.a("rangeNotifyBeforeDueDateRequestTag", 9).a(7, 2170359681991816479L);
        entityBuilder.a("paymentNotifyDateRequestTag", 9).a(8, 6400976200489562735L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Debt");
        entityBuilder.a(1, 1854730406194527489L).b(13, 2024596823362878755L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 5076189549873217921L).a(5);
        entityBuilder.a("name", 9).a(2, 2964683816554569567L);
        entityBuilder.a("total", 8).a(3, 1696989845364757596L).a(2);
        entityBuilder.a("note", 9).a(4, 7555048370777826942L);
        entityBuilder.a("duetDate", 10).a(5, 7199579884263591302L);
        entityBuilder.a("rangeNotifyBeforeDueDate", 5).a(6, 3303801843810951797L).a(2);
        entityBuilder.a("paymentNotifyDate", 10).a(7, 1849723670726302854L);
        entityBuilder.a("repeatPaymentNotifyDate", 1).a(8, 8507720487742094999L).a(2);
        entityBuilder.a("createdDate", 10).a(9, 7359279334294547548L);
        entityBuilder.a("debtGiverId", "User", "debtGiver", 11).a(10, 583919774794316407L).a(1548).b(1, 1468915977299685023L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("User");
        entityBuilder.a(3, 582045633378607296L).b(4, 8650925931684383764L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 2854155245828296484L).a(5);
        entityBuilder.a("name", 9).a(2, 5639515201411838149L);
        entityBuilder.a("phone", 9).a(3, 3102367491850357778L);
        entityBuilder.a("address", 9).a(4, 8650925931684383764L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Payment");
        entityBuilder.a(6, 3646335978002595846L).b(9, 8475769464240461963L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 2519757754252481654L).a(5);
        entityBuilder.a("debtId", 6).a(2, 781830533458254958L).a(4);
        entityBuilder.a("totalDebt", 8).a(3, 229002579786142759L).a(2);
        entityBuilder.a("remainingDebt", 8).a(4, 6028104181275298392L).a(2);
        // Ids need not follow field order. debtType has id 9 while later fields use 5 to 8, and
        // PaymentEntityInfo repeats that 9.
        entityBuilder.a("debtType", 9).a(9, 8475769464240461963L);
        entityBuilder.a("paymentType", 9).a(5, 6883019169871575267L);
        entityBuilder.a("paymentStatus", 9).a(6, 1595029774584425677L);
        entityBuilder.a("createdDate", 10).a(7, 4884724080968800021L);
        entityBuilder.a("paidDate", 10).a(8, 1123141557416480031L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Sort");
        entityBuilder.a(10, 2581288275312908072L).b(5, 3262776897769611905L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 8128191153730141257L).a(5);
        entityBuilder.a("debtType", 9).a(2, 474346009376119118L);
        entityBuilder.a("sortBy", 9).a(3, 5097564842997230747L);
        // sortType has id 5 and orderFlag has id 4. SortEntityInfo uses the same swapped ids.
        entityBuilder.a("sortType", 9).a(5, 3262776897769611905L);
        entityBuilder.a("orderFlag", 9).a(4, 3519890888332312890L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("DebtInfo");
        entityBuilder.a(2, 3625083554700240831L).b(7, 856812625644323669L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 8819031511646034139L).a(5);
        entityBuilder.a("activityId", 6).a(2, 7507317317593470567L).a(4);
        entityBuilder.a("debtType", 9).a(3, 3892917388710745755L);
        entityBuilder.a("statusAction", 9).a(4, 6791120586052866516L);
        entityBuilder.a("amount", 8).a(5, 2662994727719249312L).a(4);
        entityBuilder.a("paid", 1).a(6, 5332422448427166947L).a(4);
        entityBuilder.a("createdDate", 10).a(7, 856812625644323669L);
        entityBuilder.b();
        return modelBuilder.a();
    }
}

/*
 * Builds the ObjectBox model for nine entity types and returns a BoxStoreBuilder set up with it.
 * buildSchemaBytes declares, through a single ModelBuilder, each entity's name, id pair, last
 * property id, flags and typed properties, then serialises them with build(). buildModel passes
 * those bytes to the builder and registers each entity's EntityInfo singleton. The ids written
 * here must agree with the ids the EntityInfo classes report, such as DebtorDebt's entity id 4 and
 * Sort's 10.
 */
package com.weltebex.debt.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class DebtSchema {
    public static BoxStoreBuilder buildModel() {
        // The schema bytes come first because the BoxStoreBuilder constructor takes them; the
        // builder is returned without building a store, so the caller can still configure it.
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(buildSchemaBytes());
        // Registration follows the order the entities are declared in buildSchemaBytes:
        // DebtorDebtNotif, DebtorDebt, PaymentItem, DebtNotif, Debt, User, Payment, Sort,
        // DebtInfo; adding an entity takes both a schema block and a line here.
        boxStoreBuilder.entity(DebtorDebtNotifEntityInfo.INSTANCE);
        boxStoreBuilder.entity(DebtorDebtEntityInfo.INSTANCE);
        boxStoreBuilder.entity(PaymentItemEntityInfo.INSTANCE);
        boxStoreBuilder.entity(DebtNotifEntityInfo.INSTANCE);
        boxStoreBuilder.entity(DebtEntityInfo.INSTANCE);
        boxStoreBuilder.entity(UserEntityInfo.INSTANCE);
        boxStoreBuilder.entity(PaymentEntityInfo.INSTANCE);
        boxStoreBuilder.entity(SortEntityInfo.INSTANCE);
        boxStoreBuilder.entity(DebtInfoEntityInfo.INSTANCE);
        return boxStoreBuilder;
    }

    private static byte[] buildSchemaBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair is the same pair Sort declares as its own id, and 10 is the largest first
        // number among the nine entity ids (1 through 10, with 7 absent).
        modelBuilder.lastEntityId(10, 2581288275312908072L);
        // This pair equals the one passed to indexId on DebtorDebtNotif.debtId, which has the largest
        // first number (5) among the property-level indexId calls.
        modelBuilder.lastIndexId(5, 4719793782394863947L);
        // Zero here goes with having no standalone relation; the three to-one links (debtor,
        // paymentId, debtGiver) are declared as properties with an index instead.
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DebtorDebtNotif");
        // Each entity block calls id and lastPropertyId, then flags, then one property call per
        // field, and ends with entityDone before modelBuilder.entity opens the next; here
        // lastPropertyId repeats billNotifyDateRequestTag's pair (id 5).
        entityBuilder.id(9, 7089447766147261912L).lastPropertyId(5, 1183777505767163525L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9117838636611804672L).flags(1);
        // The first number of each indexId call is distinct across the schema: 1 on
        // Debt.debtGiverId, 2 on DebtorDebt.debtorId, 3 on PaymentItem.paymentIdId, 4 on
        // DebtNotif.debtId and 5 here.
        entityBuilder.property("debtId", 6).id(2, 7745792852836263360L).flags(44).indexId(5, 4719793782394863947L);
        entityBuilder.property("dueDateRequestTag", 9).id(3, 2324426632343025336L);
        entityBuilder.property("rangeNotifyBeforeDueDateRequestTag", 9).id(4, 6304417347160510306L);
        entityBuilder.property("billNotifyDateRequestTag", 9).id(5, 1183777505767163525L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("DebtorDebt");
        // The pair passed to lastPropertyId equals the id pair of debtorId, the field with the highest id (10)
        // in this entity.
        entityBuilder.id(4, 7582577940574855195L).lastPropertyId(10, 977753952191946364L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4192488932977027595L).flags(1);
        entityBuilder.property("name", 9).id(2, 6350510584478974587L);
        // Boxed Double, Integer and Boolean fields carry flags(2), and primitive double or long fields
        // carry flags(4), matching the classes in the EntityInfo Property fields.
        entityBuilder.property("total", 8).id(3, 1046408154465696825L).flags(2);
        entityBuilder.property("note", 9).id(4, 8931407223523113782L);
        entityBuilder.property("duetDate", 10).id(5, 3608343635280261161L);
        entityBuilder.property("rangeNotifyBeforeDueDate", 5).id(6, 4987863000378694604L).flags(2);
        entityBuilder.property("billNotifyDate", 10).id(7, 5375642384069701038L);
        entityBuilder.property("repeatBillNotifyDate", 1).id(8, 1997719322149847129L).flags(2);
        entityBuilder.property("createdDate", 10).id(9, 6498411400750510927L);
        // The four-argument form names the target entity, User, and then the name debtor, which
        // matches the getDebtor accessor used by DebtorDebtEntityInfo's relation getter.
        entityBuilder.property("debtorId", "User", "debtor", 11).id(10, 977753952191946364L).flags(1548).indexId(2, 7261801431557085122L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("PaymentItem");
        entityBuilder.id(5, 2154044126792558787L).lastPropertyId(4, 5770391767158950006L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 394094729523314669L).flags(1);
        entityBuilder.property("amount", 8).id(2, 8002671626338723675L).flags(4);
        entityBuilder.property("createdDate", 10).id(3, 4969618855894142176L);
        // Same pattern as debtorId: the target is Payment, the name paymentId matches the
        // getPaymentId accessor in PaymentItemEntityInfo, and id 4 is the pair lastPropertyId
        // repeats.
        entityBuilder.property("paymentIdId", "Payment", "paymentId", 11).id(4, 5770391767158950006L).flags(1548).indexId(3, 4878790269982564538L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("DebtNotif");
        // Property ids here are 1, 2, 6, 7 and 8, so 3 to 5 belong to no property; lastPropertyId
        // repeats paymentNotifyDateRequestTag's pair.
        entityBuilder.id(8, 6526370572947940133L).lastPropertyId(8, 6400976200489562735L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1782785724776073253L).flags(1);
        entityBuilder.property("debtId", 6).id(2, 8947005338438520854L).flags(44).indexId(4, 3404382748355565528L);
        entityBuilder.property("dueDateRequestTag", 9).id(6, 6838392270030345613L);
        entityBuilder.property("rangeNotifyBeforeDueDateRequestTag", 9).id(7, 2170359681991816479L);
        entityBuilder.property("paymentNotifyDateRequestTag", 9).id(8, 6400976200489562735L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("Debt");
        // lastPropertyId is 13 while the highest id declared below is 10 (debtGiverId), so ids 11
        // to 13 belong to no property in this block.
        entityBuilder.id(1, 1854730406194527489L).lastPropertyId(13, 2024596823362878755L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5076189549873217921L).flags(1);
        entityBuilder.property("name", 9).id(2, 2964683816554569567L);
        entityBuilder.property("total", 8).id(3, 1696989845364757596L).flags(2);
        entityBuilder.property("note", 9).id(4, 7555048370777826942L);
        entityBuilder.property("duetDate", 10).id(5, 7199579884263591302L);
        entityBuilder.property("rangeNotifyBeforeDueDate", 5).id(6, 3303801843810951797L).flags(2);
        entityBuilder.property("paymentNotifyDate", 10).id(7, 1849723670726302854L);
        entityBuilder.property("repeatPaymentNotifyDate", 1).id(8, 8507720487742094999L).flags(2);
        entityBuilder.property("createdDate", 10).id(9, 7359279334294547548L);
        entityBuilder.property("debtGiverId", "User", "debtGiver", 11).id(10, 583919774794316407L).flags(1548).indexId(1, 1468915977299685023L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("User");
        entityBuilder.id(3, 582045633378607296L).lastPropertyId(4, 8650925931684383764L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2854155245828296484L).flags(1);
        entityBuilder.property("name", 9).id(2, 5639515201411838149L);
        entityBuilder.property("phone", 9).id(3, 3102367491850357778L);
        entityBuilder.property("address", 9).id(4, 8650925931684383764L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("Payment");
        // debtType is declared fifth but has id 9, the pair lastPropertyId repeats;
        // PaymentEntityInfo keeps this order, giving debtTypeProperty position 4 and id 9.
        entityBuilder.id(6, 3646335978002595846L).lastPropertyId(9, 8475769464240461963L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2519757754252481654L).flags(1);
        entityBuilder.property("debtId", 6).id(2, 781830533458254958L).flags(4);
        entityBuilder.property("totalDebt", 8).id(3, 229002579786142759L).flags(2);
        entityBuilder.property("remainingDebt", 8).id(4, 6028104181275298392L).flags(2);
        entityBuilder.property("debtType", 9).id(9, 8475769464240461963L);
        entityBuilder.property("paymentType", 9).id(5, 6883019169871575267L);
        entityBuilder.property("paymentStatus", 9).id(6, 1595029774584425677L);
        entityBuilder.property("createdDate", 10).id(7, 4884724080968800021L);
        entityBuilder.property("paidDate", 10).id(8, 1123141557416480031L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("Sort");
        // sortType (id 5) is declared before orderFlag (id 4), and SortEntityInfo uses the same
        // order for positions 3 and 4.
        entityBuilder.id(10, 2581288275312908072L).lastPropertyId(5, 3262776897769611905L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8128191153730141257L).flags(1);
        entityBuilder.property("debtType", 9).id(2, 474346009376119118L);
        entityBuilder.property("sortBy", 9).id(3, 5097564842997230747L);
        entityBuilder.property("sortType", 9).id(5, 3262776897769611905L);
        entityBuilder.property("orderFlag", 9).id(4, 3519890888332312890L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("DebtInfo");
        // Ids run 1 to 7 with no gap, and lastPropertyId repeats createdDate's pair.
        entityBuilder.id(2, 3625083554700240831L).lastPropertyId(7, 856812625644323669L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8819031511646034139L).flags(1);
        entityBuilder.property("activityId", 6).id(2, 7507317317593470567L).flags(4);
        entityBuilder.property("debtType", 9).id(3, 3892917388710745755L);
        entityBuilder.property("statusAction", 9).id(4, 6791120586052866516L);
        entityBuilder.property("amount", 8).id(5, 2662994727719249312L).flags(4);
        entityBuilder.property("paid", 1).id(6, 5332422448427166947L).flags(4);
        entityBuilder.property("createdDate", 10).id(7, 856812625644323669L);
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}

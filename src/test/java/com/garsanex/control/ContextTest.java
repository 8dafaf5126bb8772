/*
 * Builds the application context once through the shared fixture and checks, one id at a time,
 * that each listed bean id resolves to an instance of its paired type. Several ids share a type:
 * seven message beans are typed TrainMessageService and four mail beans MailService.
 */
package com.garsanex.control;

import static org.junit.Assert.assertTrue;

import com.garsanex.control.service.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The context that every controller builds hands out each bean id a controller asks for. */
public class ContextTest extends ControlTestSupport {

	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
	}

	@Test
	public void everyControllerBeanIdResolvesToTheTypeItIsCastTo() {
		// Each row pairs a bean id with its expected type. Ids are case-sensitive, so mixed
		// capitals such as ReclaimReconciliationService must match the context exactly.
		Object[][] beans = {
			{ "controlService", ControlService.class }, { "carHireEventService", CarHireEventService.class },
			{ "serviceMonthEventsService", ServiceMonthEventsService.class }, { "tolStatisticsService", TOLStatisticsService.class },
			{ "train2Service", Train2Service.class }, { "train28Service", Train28Service.class },
			{ "train50Service", Train50Service.class }, { "train69Service", Train69Service.class },
			{ "reclaimService", ReclaimService.class }, { "ReclaimReconciliationService", ReclaimReconciliationService.class },
			{ "CycleProcessorService", CycleProcessorService.class }, { "NonstandardCycleProcessorService", NonstandardCycleProcessorService.class },
			{ "IllogicalProcessService", IllogicalProcessService.class }, { "receivablesCycleService", ReceivablesCycleService.class },
			{ "receivablesMatchService", ReceivablesMatchAndClaimService.class }, { "TOLMessageService", TrainMessageService.class },
			{ "Train28MessageService", TrainMessageService.class }, { "Train29MessageService", TrainMessageService.class },
			{ "Train50MessageService", TrainMessageService.class }, { "Train62MessageService", TrainMessageService.class },
			{ "Train69MessageService", TrainMessageService.class }, { "Reply87MessageService", TrainMessageService.class },
			{ "CashReply87MessageFactory", CashMessageService.class }, { "CashSwrpy87MessageFactory", CashMessageService.class },
			{ "mailService", MailService.class }, { "generalMailService", MailService.class },
			{ "illogicalMailService", MailService.class }, { "processorEndMailService", MailService.class } };
		for (Object[] bean : beans) {
			// An unknown id makes getBean throw, and a bean of the wrong type fails isInstance;
			// the message then names the id and the class.
			assertTrue(bean[0] + " is a " + bean[1], ((Class<?>) bean[1]).isInstance(ctx.getBean((String) bean[0])));
		}
	}
}

/*
 * Persists received train messages together with their groups and details, and links a received
 * reply to the query message it answers. The message is saved first, then each group and each of
 * its details, and the generated parent IDs are copied down so the children reference their
 * parents. getMatchingReplyTrainWithQueryTrain finds the QUERY 87 message for the same road mark
 * and equipment within one minute. The caller can then record the link with
 * updateMatchedByReceivedTrain, and stamp the received message's ID on the related TolIssued
 * record through findTOLIssuedByMatchedTrainMsg and updateTOLIssuedByReceivedTrain.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.TrainMsgDao;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.TrainDetail;
import com.garsanex.control.model.TrainGroup;
import com.garsanex.control.model.TrainMsg;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TrainMsgDaoImpl extends HibernateDaoSupport implements
		TrainMsgDao {

	/**
	 * Marks the message as received ('R') before saving it. Hibernate's save assigns the
	 * identifier, so getTrainMsgId is read only afterwards; in the same way, each group is saved
	 * before its details take its ID.
	 */
	public TrainMsg save(TrainMsg trainMsg) {
		trainMsg.setSendReceive('R');
		getHibernateTemplate().save(trainMsg);
		Iterator iterGroup = trainMsg.getTrainGroups().iterator();
		while (iterGroup.hasNext()) {
			final TrainGroup trainGroup = (TrainGroup) iterGroup.next();
			trainGroup.setTrainMsgId(trainMsg.getTrainMsgId());
			// Equipment numbers of 10 or more characters are cut to the characters at indexes 4
			// through 9, so "ABCD001234" becomes "001234". A null equipNum would throw here.
			if(trainGroup.getEquipNum().length()>=10){
				trainGroup.setEquipNum(trainGroup.getEquipNum().substring(4, 10));
			}
			getHibernateTemplate().save(trainGroup);			
				Iterator iterDetail = trainGroup.getTrainDetails().iterator();
				while (iterDetail.hasNext()) {
					final TrainDetail trainDetail = (TrainDetail) iterDetail
							.next();
					trainDetail.setTrainGroupId(trainGroup.getTrainGroupId());
					trainDetail.setTrainMsgId(trainMsg.getTrainMsgId());
					getHibernateTemplate().save(trainDetail);
				}
			
		}
		return trainMsg;
	}

	/**
	 * trainSystemId must be non-null, because equalsIgnoreCase is called on it.
	 */
	public TrainMsg getMatchingReplyTrainWithQueryTrain(final TrainMsg trainMsg) {
		String queryValStr = "";
		String equipInitStr = "";
		String equipNumStr = "";

		Iterator iteratorGroup = trainMsg.getTrainGroups().iterator();
		// Only the last group's type, initial and number survive the loop; with no groups, the
		// query parameters stay empty strings.
		while (iteratorGroup.hasNext()) {
			TrainGroup trainGroup = (TrainGroup) iteratorGroup.next();
			queryValStr = trainGroup.getGroupType();
			equipInitStr = trainGroup.getEquipInitial();
			equipNumStr = trainGroup.getEquipNum();
		}
		Date datetimeVal = null;
		// SWRPY messages use the received-origin time, REPLY messages use the preparation time,
		// and any other system ID uses the current time.
		if (trainMsg.getTrainSystemId().equalsIgnoreCase("SWRPY")) {
			datetimeVal = trainMsg.getRcvdOriginDatetime();
		} else if (trainMsg.getTrainSystemId().equalsIgnoreCase("REPLY")) {
			datetimeVal = trainMsg.getPreparationDatetime();
		} else {
			datetimeVal = new Date();
		}

		final Date datetimeValFrom = new Date();
		Date datetimeValTo = new Date();
		Calendar cal = null;
		// The search window is the whole minute containing the chosen time: 10:15:42.300 gives
		// 10:15:00.000 to 10:15:59.999. If the chosen getter returned null, both bounds stay at
		// the current time.
		if (datetimeVal != null) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(datetimeVal.getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			datetimeValFrom.setTime(cal.getTimeInMillis());

			cal = Calendar.getInstance();
			cal.setTimeInMillis(datetimeVal.getTime());
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 999);
			datetimeValTo.setTime(cal.getTimeInMillis());
		}

		// Final copies let the anonymous callback read these values.
		final Date datetimeFrom = datetimeValFrom;
		final Date datetimeTO = datetimeValTo;
		final String queryVal = queryValStr;
		final String equipInit = equipInitStr;
		final String equipNum = equipNumStr;

		List<TrainMsg> trainMsgList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("trainMatchingWithQuery87")
								.setParameter("query", queryVal)
								.setParameter("roadMark",
										trainMsg.getOrgRoadmark())
								.setParameter("trainSystemId", "QUERY")
								.setParameter("trainSystemSuffix",
										"87")
								.setParameter("init", equipInit)
								.setParameter("num", equipNum)
								.setParameter("prepDateTimeFrom", datetimeFrom)
								.setParameter("prepDateTimeTo", datetimeTO);
						return query.list();
					}
				});
		// With several matches, the first in the named query's result order is returned; with no
		// matches, the method returns null.
		if (trainMsgList.size() == 1) {
			return trainMsgList.get(0);
		} else if (trainMsgList.size() > 1) {
			return trainMsgList.get(0);
		}
		return null;
	}

	/**
	 * Only the non-null fields of the received message overwrite the matched one, so existing
	 * reply values survive when the received message lacks them.
	 */
	public void updateMatchedByReceivedTrain(TrainMsg trainMsg,
			TrainMsg matchedTrainMsg) {
		if (trainMsg.getTrainSystemId() != null) {
			matchedTrainMsg.setReplyAcceptedId(trainMsg.getTrainSystemId());
		}
		if (trainMsg.getTrainSystemSuffix() != null) {
			matchedTrainMsg.setReplyAcceptedSuffix(trainMsg
					.getTrainSystemSuffix());
		}
		if (trainMsg.getTrainMsgId() != null) {
			matchedTrainMsg.setReplyTrainMsgId(trainMsg.getTrainMsgId());
		}
		getHibernateTemplate().update(matchedTrainMsg);
	}

	public void updateTOLIssuedByReceivedTrain(TolIssued tolIssued,
			TrainMsg trainMsg) {
		// A null TolIssued is skipped, so this method can take the result of
		// findTOLIssuedByMatchedTrainMsg directly.
		if (tolIssued != null) {
			tolIssued.setSwpry87MsgId(trainMsg.getTrainMsgId());
			getHibernateTemplate().update(tolIssued);
		}
	}

	/**
	 * Looks up TolIssued records by query87MsgId and returns the first hit, or null when there are
	 * none.
	 */
	public TolIssued findTOLIssuedByMatchedTrainMsg(TrainMsg matchedTrainMsg) {

		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(TolIssued.class);
		detachedCriteria.add(Restrictions.eq("query87MsgId",
				matchedTrainMsg.getTrainMsgId()));
		List list = getHibernateTemplate().findByCriteria(detachedCriteria);
		if (list != null && list.size() > 0) {
			return (TolIssued) list.get(0);
		}
		return null;
	}

}

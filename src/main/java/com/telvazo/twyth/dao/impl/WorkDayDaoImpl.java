/*
 * Reads and maintains work-day schedule rows. It looks up one day by date with native SQL and maps
 * the row into a WorkDay by hand. It lists state-1 days overall or within one calendar year
 * through HQL on the mapped WorkDay entity. It also finds the highest identifier and bulk-deletes
 * a year's rows. The year methods build inclusive string bounds Y-01-01 and Y-12-31 from the year
 * text and do not check it.
 */
package com.telvazo.twyth.dao.impl;

import com.telvazo.twyth.dao.WorkDayDao;
import com.telvazo.twyth.domain.WorkDay;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository("com.telvazo.twyth.dao.impl.WorkDayDaoImpl")
public class WorkDayDaoImpl extends BaseDaoImpl<WorkDay> implements WorkDayDao {


	@SuppressWarnings("unchecked")
	public WorkDay getWorkDayByDate(final Serializable date){
		// The date is bound as String.valueOf(date), so its string form must match how WD_DATE is
		// stored. A null date is bound as the text "null".
		List<Object[]> list = (List<Object[]>) getHibernateTemplate().execute(
				new HibernateCallback() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						String strsql = "select WD_IDENT,WD_AM_STIME,WD_STATE,WD_AM_ETIME,WD_PM_STIME,WD_PM_ETIME,WD_DATE from OA2_WORKDAY where "+
										" WD_DATE = :wdDate";
						// The unpacking below depends on this addScalar order: [0] ident, [1] AM
						// start, [2] AM end, [3] PM start, [4] PM end, [5] state, [6] date. The
						// select list uses a different order.
						Query query = session.createSQLQuery(strsql)
								.addScalar("WD_IDENT", Hibernate.INTEGER)
								.addScalar("WD_AM_STIME", Hibernate.STRING)
								.addScalar("WD_AM_ETIME", Hibernate.STRING)
								.addScalar("WD_PM_STIME", Hibernate.STRING)
								.addScalar("WD_PM_ETIME", Hibernate.STRING)
								.addScalar("WD_STATE", Hibernate.INTEGER)
								.addScalar("WD_DATE", Hibernate.STRING);
						query.setString("wdDate", String.valueOf(date));
						return query.list();
					}
		});
		WorkDay workDay=null;
		// Only the first matching row is used, and no match returns null.
		if(list!=null && list.size()>0){
			Object[] object=list.get(0);
			Integer ident=(Integer) object[0];
			String amStime=(String) object[1];
			// Index 2 holds WD_AM_ETIME, the morning end time, whatever the local name suggests.
			String ametime=(String) object[2];
			String pmStime=(String) object[3];
			String pmEtime=(String) object[4];
			Integer state=(Integer) object[5];
			Date workDate = null;
		    String dateString=(String) object[6];
		    // The date text is parsed as yyyy-MM-dd from its start, so a trailing time part is
		    // ignored. A blank value or a parse failure leaves the date null, and the WorkDay is
		    // still built.
		    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		    try {
		    	if(StringUtils.isNotBlank(dateString)){
		    		workDate= format.parse(dateString);
		    	}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			workDay=new WorkDay(ident,amStime,ametime,pmStime,pmEtime,state,workDate);
		}
		return workDay;
	}

	/**
	 * 查询出所有状态为1的工作日记录
	 */
	@SuppressWarnings("unchecked")
	//继承父接口方法 
	public List<WorkDay> findAllWorkDays(){
		return (List<WorkDay>) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// The HQL names the entity by its class name, so WorkDay must be a mapped
						// entity.
						Query query = session.createQuery("from "+WorkDay.class.getName()+" u where u.state=1");
						return query.list();
					}
				});
	}
	
	
	/**
	 * 根据年份查找对应的工作日
	 */
	@SuppressWarnings("unchecked")
	public List<WorkDay> getTheWorkDayByYear(final String yearParam){
		return (List<WorkDay>) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						StringBuilder builder=new StringBuilder("");
						StringBuilder builder1=new StringBuilder("");
						// For year text Y the bounds are Y-01-01 and Y-12-31. Both are bound as
						// strings and compared inclusively by between.
						builder.append(yearParam).append("-").append("01").append("-").append("01");
						builder1.append(yearParam).append("-").append("12").append("-").append("31");
						Query query = session.createQuery("from "+WorkDay.class.getName()+" u where u.state=1 and u.date between :startDate and :endDate");
						query.setString("startDate", builder.toString());
						query.setString("endDate", builder1.toString());
						return query.list();
					}
				});
	}
	
	/**
	 * 获取工作日的最大标识，没有记录时返回0
	 */
	public int getTheMaxId() {
		String result = (String) getHibernateTemplate().execute(new HibernateCallback(){
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// MAX over an empty table gives null, which becomes "" and then 0. Otherwise the
				// value goes through its string form and is parsed back to int.
				Object result=session.createQuery("select MAX(ident)  from "+WorkDay.class.getName()).uniqueResult();
				if(result!=null){
					 return result.toString();
				}else{
					return "";
				}
			}
		});
		if(StringUtils.isNotBlank(result)){
			return Integer.parseInt(result);
		}
		return 0;
	}
	/**
	 * 清空指定年份的工作日安排
	 */
	public boolean clearTheYearWDPlan(final String yearParam){
		return (Boolean) getHibernateTemplate().execute(new HibernateCallback(){
				@Override
				public Object doInHibernate(Session session)
						throws HibernateException, SQLException {
					StringBuilder builder=new StringBuilder("");
					StringBuilder builder1=new StringBuilder("");
					builder.append(yearParam).append("-").append("01").append("-").append("01");
					builder1.append(yearParam).append("-").append("12").append("-").append("31");
					// Unlike the two queries above, this delete ignores state and removes every
					// row in the year. It returns false when the year had no rows.
					Query query=session.createQuery("delete"+" "+WorkDay.class.getName()+" u where " +
							" u.date between :startDate and :endDate");
					query.setString("startDate", builder.toString());
					query.setString("endDate", builder1.toString());
					return query.executeUpdate()>0;
				}
		});
	}

}

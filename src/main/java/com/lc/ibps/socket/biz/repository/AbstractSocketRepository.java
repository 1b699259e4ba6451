/*
 * Provides the shared read side of the socket repositories. Each subclass passes a SELECT whose
 * column aliases equal bean property names, and BeanPropertyRowMapper fills the entity or its
 * timeline subtype from them. Single lookups append a WHERE on one column. Paged queries append
 * the QueryFilter's WHERE clause, count all matches, then fetch one page, optionally ordered
 * newest first.
 */
package com.lc.ibps.socket.biz.repository;

import com.lc.ibps.api.base.query.PageList;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.cloud.entity.APIPageResult;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * <pre>
 * 描述：SOCKET表 仓库的共用查询，selectSql 以别名把列对上实体的属性
 * </pre>
 */
public abstract class AbstractSocketRepository<P, V extends P> {

	/**
	 * Holds no WHERE or ORDER BY, because getBy and query append their own clauses after it.
	 */
	private final String selectSql;

	private final Class<P> poClass;

	private final Class<V> voClass;

	private JdbcTemplate jdbcTemplate;

	protected AbstractSocketRepository(String selectSql, Class<P> poClass, Class<V> voClass) {
		this.selectSql = selectSql;
		this.poClass = poClass;
		this.voClass = voClass;
	}

	@Autowired
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public P get(String id) {
		return getBy("ID_", id);
	}

	protected P getBy(String column, String value) {
		// The column name is spliced into the SQL text, while the value is bound as a parameter.
		// With several matches, the first row the database returns wins; with none, the result is
		// null.
		List<P> list = jdbcTemplate.query(selectSql + " WHERE " + column + " = ?", new BeanPropertyRowMapper<P>(poClass), value);
		return list.isEmpty() ? null : list.get(0);
	}

	public List<P> query(QueryFilter queryFilter) {
		return query(queryFilter, "", poClass);
	}

	/**
	 * Returns the subtype so that timeline callers get newest-first rows, ordered by CREATE_TIME_
	 * descending.
	 */
	public List<V> query4Timeline(QueryFilter queryFilter) {
		return query(queryFilter, " ORDER BY CREATE_TIME_ DESC", voClass);
	}

	private <T> List<T> query(QueryFilter queryFilter, String orderSql, Class<T> type) {
		String sql = selectSql + queryFilter.getWhereSql();
		// Copied so that adding limit and offset below leaves the filter's own parameter list
		// unchanged.
		List<Object> params = new ArrayList<Object>(queryFilter.getParams());
		// This count runs before the page parameters are added. It therefore binds only the filter
		// values and gives the total across all pages.
		Long totalCount = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + sql + ") T", Long.class, params.toArray());
		params.add(queryFilter.getLimit());
		// The offset comes from the 1-based page. For example, page 2 with limit 2 skips 2 rows
		// and returns the third and fourth.
		params.add((queryFilter.getPage() - 1) * queryFilter.getLimit());
		List<T> list = jdbcTemplate.query(sql + orderSql + " LIMIT ? OFFSET ?", new BeanPropertyRowMapper<T>(type), params.toArray());
		// Declared as a List, but the PageList carries the page, limit and total that callers read
		// through getPageResult.
		return new PageList<T>(list, new APIPageResult(queryFilter.getPage(), queryFilter.getLimit(), totalCount));
	}

}

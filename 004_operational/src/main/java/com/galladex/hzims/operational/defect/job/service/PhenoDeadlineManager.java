/*
 * Keeps phenomena awaiting judgement in one Redis sorted set whose score is the judgement deadline
 * in epoch milliseconds. The job rebuilds the set with replacePhenoCacheList, new phenomena are
 * added one at a time, and overdue ones are read by score range up to the current time. Entries
 * leave the set after auto-judgement, by matching the stored entity, or after manual judgement, by
 * looking them up by id.
 */
package com.galladex.hzims.operational.defect.job.service;

import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.DefaultTypedTuple;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.stereotype.Component;

/**
 * @Description: 现象研判时效缓存管理service
 */
@Component
public class PhenoDeadlineManager {
	private static final Logger log = LoggerFactory.getLogger(PhenoDeadlineManager.class);

	@Autowired
	private RedisTemplate redisTemplate;

	/**
	 * A single shared key holds every tenant's pending phenomena; all methods here read and write
	 * only this key.
	 */
	static final String DEADLINE_PHENOMENONS_LIST= "hzims:discriminate:deadline:phenomenons";

	//利用sort set 保存未研判的现象集合
	//待研判状态 的现象集合加入redis zset ， 以截止时间戳作为分割，
	//获取zset set小于当前时间的现象
	/**
	 * 重置待研判集合缓存, 待研判截止时间大于当前时间
	 */
	public void replacePhenoCacheList(List<OperPhenomenonEntity> list){
		// The delete runs first, so an empty list leaves the key absent rather than keeping stale
		// entries.
		redisTemplate.delete(DEADLINE_PHENOMENONS_LIST);

			this.setPhenomenonList(list);
	}

	/**
	 * 存入redis
	 * @param list
	 */
	public void setPhenomenonList(List<OperPhenomenonEntity> list) {

		HashSet<ZSetOperations.TypedTuple<OperPhenomenonEntity>> set = new HashSet<>();

		int len = list.size();

		for (int i= 0 ; i < len; i++) {
			// Score is the deadline's millisecond timestamp; a deadline of 5000 ms gets score
			// 5000.0 and becomes overdue once the current time reaches 5000. Each entity must have
			// a non-null deadline.
			DefaultTypedTuple<OperPhenomenonEntity> tuple = new DefaultTypedTuple<>(list.get(i), (double) list.get(i).getDiscriminateDeadline().getTime());
			set.add(tuple);
		}

		// ZADD 不接受空成员集合
		if (set.isEmpty()) {
			return;
		}
		redisTemplate.opsForZSet().add(DEADLINE_PHENOMENONS_LIST, set);
	}



	/**
	 * 添加现象到缓存待自动研判集合
	 *
	 * @param pheno
	 */
	public void addPhenoToCacheList(OperPhenomenonEntity pheno) {
		// Adding an entity that is already stored only updates its score, because sorted-set
		// members are unique.
		redisTemplate.opsForZSet().add(DEADLINE_PHENOMENONS_LIST,
			pheno, pheno.getDiscriminateDeadline().getTime());
		//todo 改为debug

		log.info("--------------- key = " + DEADLINE_PHENOMENONS_LIST + " ---- size = " + redisTemplate.opsForZSet().size(DEADLINE_PHENOMENONS_LIST));
	}

	//获取待自动研判才现象集合(截止时间小于当前时间)
	public Set<OperPhenomenonEntity> getAutoPhenomenons(){
		// Scores from 0 up to the current millisecond time, inclusive at both ends; with now at
		// 6000, entries scored 5000.0 and 6000.0 are returned and 7000.0 is not.
		return redisTemplate.opsForZSet().rangeByScore(DEADLINE_PHENOMENONS_LIST,0, System.currentTimeMillis());
	}

	/**
	 * 自动研判后清空缓存
	 * @param entity
	 */
	public void removeFormCache(OperPhenomenonEntity entity) {
		// Removal matches the member as stored, so the entity should be one read from this set, as
		// autoDiscriminate does.
		redisTemplate.opsForZSet().remove(DEADLINE_PHENOMENONS_LIST, entity);
		log.info(DEADLINE_PHENOMENONS_LIST + " 清空cache后 ---- size = " + redisTemplate.opsForZSet().size(DEADLINE_PHENOMENONS_LIST));
	}

	/**
	 * 当主动研判则从cache 移除
	 * @param id
	 */
	public void deleteFromCache(Long id) {

		// Reads every member, lowest score first, because the set can only be searched by id after
		// loading it.
		Set<OperPhenomenonEntity> phenos = redisTemplate.opsForZSet().range(DEADLINE_PHENOMENONS_LIST, 0, -1);

		OperPhenomenonEntity entity = null;

		if (Func.isNotEmpty(phenos)){

			Iterator<OperPhenomenonEntity> iterator = phenos.iterator();

			while (iterator.hasNext()){
				entity = iterator.next();
				if (entity.getId().equals(id)){
					break;
				}
				// Resetting to null on every mismatch ensures that entity is non-null after the
				// loop only when an id matched.
				entity = null;
			}
		}else {
			return;
		}
		// When no member has the id, nothing is removed.
		if (Func.isNotEmpty(entity)){
			redisTemplate.opsForZSet().remove(DEADLINE_PHENOMENONS_LIST, entity);
		}
	}


}

/*
 * Declares the first-type work ticket service on top of the shared two-ticket contract and
 * supplies one default method that builds ticket codes. generateCode runs under a lock shared by
 * all implementations. It counts the tickets created in the current calendar month and appends
 * that count plus one, zero-padded to three digits, after a prefix and a year-month stamp. The
 * other methods add delay confirmation, offline ticket handling and report statistics to the
 * inherited billing, preview, evaluation, workflow and detail operations.
 */
package com.galladex.hzims.ticket.twoTicket.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.workTicket.dto.TicketAccessTaskDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.flow.core.vo.ComleteTask;

/**
 * Binds the generic contract to WorkTicketInfoEntity and its DTO and VO, so list and page from
 * BaseService run against work ticket rows.
 */
public interface IFirstWorkTicketService extends ITwoTicketService<WorkTicketInfoEntity, WorkTicketInfoDto, WorkTicketInfoVO> {
    /**
     * Interface fields are implicitly static and final, so this one lock is shared by all
     * implementing classes rather than held per instance.
     */
    Lock lock = new ReentrantLock();
    /**
     * 工作票编码
     *
     * @return
     */
    @Override
    default String generateCode() {
        // Stays empty if anything below throws, since the catch only prints the stack trace and
        // this value is then returned.
        String code = "";
        // 加锁，串行生成编码
        lock.lock();
        try {
            // Two-digit year then two-digit month, four characters in all, placed between the
            // prefix and the sequence.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMM");
            YearMonth yearMonth = YearMonth.now();
            String tym = yearMonth.format(formatter);

            LocalDateTime date = LocalDateTime.now();
            // The window runs from the first day at 00:00:00 to the last day at 23:59:59 of the
            // current month.
            LocalDateTime firstDay = date.with(TemporalAdjusters.firstDayOfMonth()).withHour(0).withMinute(0).withSecond(0);
            LocalDateTime lastDay = date.with(TemporalAdjusters.lastDayOfMonth()).withHour(23).withMinute(59).withSecond(59);

             // Counts by loading every ticket created in the window; the anonymous subclass's
             // initializer adds both bounds as conditions.
             List<WorkTicketInfoEntity> infoEntityList = this.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {
                {
                    ge(BaseEntity::getCreateTime, firstDay);
                    le(BaseEntity::getCreateTime, lastDay);
                }
            });

            // With four tickets already this month the suffix is -005, and with none it is -001.
            // %03d sets only a minimum width, so a count of 999 gives four digits, -1000.
            String suffix = (CollectionUtil.isEmpty(infoEntityList)) ? "-001" : ("-" + String.format(String.format("%03d", infoEntityList.size() + 1)));
            // Result shape is the prefix, a hyphen, the year-month stamp, then the suffix.
            code = TicketConstants.TicketCodePreEnum.DQ_WORK.getPrefix() + "-" + tym + suffix;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //释放锁
            lock.unlock();
        }
        // The lock has already been released in finally, so a failed query does not block later
        // callers.
        return code;
    }

    /**
     * 第一种工作票开票
     *
     * @param workTicketInfoDto
     * @return
     */
    @Override
    R billing(WorkTicketInfoDto workTicketInfoDto);

    /**
     * 预览
     *
     * @param ticketType 工作票类型
     * @param ticketId   票据ID
     */
    @Override
    void preview(String ticketType, Long ticketId);

    /**
     * 评价
     *
     * @param type
     * @param ticketId
     * @return
     */
    @Override
    R evaluation(Integer type, Long ticketId, String evaluation);

    /**
     * 工作票延期
     *
     * @param comleteTask
     * @return
     */
    R<String> delay(ComleteTask comleteTask);

    /**
     * 许可人确认工作票延期
     *
     * @param comleteTask
     * @return
     */
    R<String> licenseDelay(ComleteTask comleteTask);

    /**
     * 负责人确认工作票延期
     *
     * @param comleteTask
     * @return
     */
    R<String> confirmDelay(ComleteTask comleteTask);

    /**
     * 许可人通过线下工作票
     *
     * @param workTicketInfoDto
     * @return
     */
    R licenseOfflineTicket(WorkTicketInfoDto workTicketInfoDto);

    /**
     * 完成线下工作票
     *
     * @param ticketAccessTaskDto
     * @return
     */
    R finishOfflineTicket(TicketAccessTaskDto ticketAccessTaskDto);

    /**
     * 统计
     *
     * @param startTime
     * @param endTime
     * @param ids
     * @return
     */
    TicketInfoStatisticVO workTicketReportStatistic(String startTime, String endTime, List<Long> ids);
}

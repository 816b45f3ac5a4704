/*
 * Sends two kinds of local work records to an outside work-order platform and keeps a Redis record
 * of those that were sent. distributeAccessTask turns one maintenance task into a package of one
 * tender holding one overhaul order. distributeDefectTask turns one defect record into a grab
 * package holding one repair order. Each method POSTs its package as JSON to a configured URL.
 * After a successful send, it adds the source entity to a Redis sorted set, scored by the send
 * time. The two list methods read those sets back in full.
 */
package com.galladex.hzims.operational.workOrder.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.util.HttpClientUtils;
import com.galladex.hzims.util.pojo.HttpResponse;
import com.galladex.hzims.operational.workOrder.dto.GrabPackageDTO;
import com.galladex.hzims.operational.workOrder.dto.OrderPackageDto;
import com.galladex.hzims.operational.workOrder.dto.OtherOrderDTO;
import com.galladex.hzims.operational.workOrder.dto.Publisher;
import com.galladex.hzims.operational.workOrder.dto.RepairOrderAcptDto;
import com.galladex.hzims.operational.workOrder.dto.RepairOrderContentDTO;
import com.galladex.hzims.operational.workOrder.dto.RepairOrderPrognosisDTO;
import com.galladex.hzims.operational.workOrder.dto.TenderDto;
import com.galladex.hzims.operational.workOrder.service.IDistributeWorkOrderService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class DistributeWorkOrderServiceImpl implements IDistributeWorkOrderService {

    private static final Logger log = LoggerFactory.getLogger(DistributeWorkOrderServiceImpl.class);

    /**
     * Looks up equipment by code; a missing match yields null and leaves the work position or
     * equipment name null.
     */
    private final IEmInfoClient emInfoClient;

    private final ISysClient sysClient;

    private final IOperPhenomenonService operPhenomenonService;

    /**
     * Raw template shared by all four methods; the sorted sets it writes are the only state this
     * service keeps between calls.
     */
    private final RedisTemplate redisTemplate;
    @Value("${url.water-out.orderCrtPackage}")
    private String orderCrtPackageUrl;

    @Value("${url.water-out.orderCrtGrabPackage}")
    private String orderCrtGrabPackageUrl;

    /**
     * Redis key of the sorted set for sent maintenance tasks; read back by getAccessWorkOrderList.
     */
    @Value("${hzims.operation.workOrder.access}")
    private String accessWorkOrderKey;

    /**
     * Redis key of the sorted set for sent defect records; read back by getDefectWorkOrderList.
     */
    @Value("${hzims.operation.workOrder.defect}")
    private String defectWorkOrderKey;

    @Override
    public R distributeAccessTask(OperAccessTaskEntity operAccessTaskEntity) {
        // An empty argument returns a failure result before any remote call or Redis write.
        if(ObjectUtil.isEmpty(operAccessTaskEntity)){
            return R.fail("暂无检修记录！");
        }
        OrderPackageDto orderPackageDto = new OrderPackageDto();
        orderPackageDto.setCreater(AuthUtil.getUser().getUserName());
        orderPackageDto.setFloatRange("1");
        orderPackageDto.setProjectCost(0);
        // The deadline sent to the platform is five hours after the call, not derived from the
        // task's own plan end time.
        orderPackageDto.setFinishTime(DateUtil.format(LocalDateTime.now().plusHours(5), "yyyy-MM-dd HH:mm:ss"));
        orderPackageDto.setProjectCode(operAccessTaskEntity.getId().toString());
        orderPackageDto.setProjectName(operAccessTaskEntity.getName());
        Publisher publisher = new Publisher();
        publisher.setId(operAccessTaskEntity.getCreateUser().toString());
        // The creating user's id, phone and name must be resolvable here, since the user object is
        // dereferenced directly.
        User user = UserCache.getUser(operAccessTaskEntity.getCreateUser());
        publisher.setContactAddress("123123");
        publisher.setContactName("123123");
        publisher.setContactPhone(user.getPhone());
        publisher.setPublisher(user.getName());
        publisher.setPublisherScale("123123");
        orderPackageDto.setPublisher(publisher);

        // Created per call because SimpleDateFormat is not thread-safe; a null plan start time
        // throws here.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        orderPackageDto.setStartTime(fmt.format(operAccessTaskEntity.getPlanStartTime()));
        orderPackageDto.setWaterId(operAccessTaskEntity.getCreateDept().toString());
        List<TenderDto> tenderList = new ArrayList<>();
        TenderDto tenderDto = new TenderDto();
        //检修工单6
        tenderDto.setOrderType("6");
        ZoneId zoneId = ZoneId.systemDefault();
        // Both plan times are converted in the JVM's default zone, so the hour count is taken on
        // local wall-clock values.
        LocalDateTime planStartTime = LocalDateTime.ofInstant(operAccessTaskEntity.getPlanStartTime().toInstant(), zoneId);
        LocalDateTime planEndTime = LocalDateTime.ofInstant(operAccessTaskEntity.getPlanEndTime().toInstant(), zoneId);
        // toHours truncates, so 08:00 to 13:30 gives 5 and a 40-minute plan gives 0; an end before
        // the start gives a negative count.
        Long workHours = Duration.between(planStartTime, planEndTime).toHours();
        tenderDto.setWorkHours(workHours.intValue());
        tenderDto.setWorkPrice("0");
        List<OtherOrderDTO> overhaulOrderList = new ArrayList<>();
        OtherOrderDTO overHaulOrder = new OtherOrderDTO();
        overHaulOrder.setOrderType("6");
        overHaulOrder.setWorkCode(operAccessTaskEntity.getCode());
        overHaulOrder.setTenantId(operAccessTaskEntity.getTenantId());
        overHaulOrder.setWorkHour(workHours.intValue());
        overHaulOrder.setWorkName(operAccessTaskEntity.getName());
        EmInfoEntity emInfoEntity = emInfoClient.getByCode(operAccessTaskEntity.getEmCode());
        // The equipment name becomes the work position, or null when the code has no match.
        overHaulOrder.setWorkPos(Optional.ofNullable(emInfoEntity).map(EmInfoEntity::getName).orElse(null));
        overHaulOrder.setWorkTime(DateUtil.format(operAccessTaskEntity.getPlanStartTime(), "yyyy-MM-dd HH:mm:ss"));
        overhaulOrderList.add(overHaulOrder);
        tenderDto.setOverhaulOrderList(overhaulOrderList);
        tenderList.add(tenderDto);
        orderPackageDto.setTenderList(tenderList);
        log.info("-------------------------------------派发工单对象为-------------------------------------");
        log.info(JSON.toJSONString(orderPackageDto));
        // The request body is the same JSON that was just logged.
        HttpResponse httpResponse = HttpClientUtils.post(orderCrtPackageUrl, JSONObject.toJSONString(orderPackageDto));
        // Only status 200 counts as sent; any other code returns failure and nothing is stored in
        // Redis.
        if(httpResponse.getCode() == 200){
            JSONObject jsonObject = JSONObject.parseObject(httpResponse.getData());
            try {
                // The platform's body nests its payload as a JSON string under "data", so it is
                // parsed a second time to read "id".
                String orderId = JSONObject.parseObject(jsonObject.getString("data")).getString("id");
                log.info("工单平台返回工单ID：{}", orderId);
                // The score is the current wall-clock time read as UTC+8 epoch seconds, so the set
                // orders entries by send time. A member whose serialized form equals an existing
                // one only has its score updated.
                redisTemplate.opsForZSet().add(accessWorkOrderKey, operAccessTaskEntity, LocalDateTime.now().toEpochSecond(ZoneOffset.of("+8")));
            }catch (Exception e){
                // A parse or Redis error is printed and swallowed, so the method still returns
                // success even though the task was not added to the set.
                e.printStackTrace();
            }
        } else {
            return R.fail("工单派发失败！");
        }
        return R.data("调用成功！");
    }

    @Override
    public R distributeDefectTask(OperDefectEntity operDefectEntity) {
        if(ObjectUtil.isEmpty(operDefectEntity)){
            return R.fail("暂无消缺单记录！");
        }
        GrabPackageDTO grabPackageDTO = new GrabPackageDTO();
        grabPackageDTO.setCreateUser(AuthUtil.getUser().getUserName());
        // The deadline here is eight hours after the call.
        grabPackageDTO.setFinishTime(DateUtil.format(LocalDateTime.now().plusHours(8), "yyyy-MM-dd HH:mm:ss"));
        List<RepairOrderAcptDto> repairOrderAcptDtos = new ArrayList<>();
        RepairOrderAcptDto repairOrderAcptDto = new RepairOrderAcptDto();
        // Equipment and fault details are filled only when the defect has a code. The code must
        // match a phenomenon record, and that record must have the relevant field set.
        if(StringUtil.isNotBlank(operDefectEntity.getDefectCode())){
            // The anonymous wrapper subclass adds the equality condition in its initializer.
            // "limit 1" makes getOne return the first matching row instead of failing on several.
            OperPhenomenonEntity operPhenomenonEntity = operPhenomenonService.getOne(
                    new LambdaQueryWrapper<OperPhenomenonEntity>(){{ eq(OperPhenomenonEntity::getDefectCode, operDefectEntity.getDefectCode()); }}.last("limit 1")
            );
            if(ObjectUtil.isNotEmpty(operPhenomenonEntity)){
                // Equipment code and name are set together; a blank code leaves both unset.
                if(StringUtil.isNotBlank(operPhenomenonEntity.getEmCode())){
                    repairOrderAcptDto.setEquCode(operPhenomenonEntity.getEmCode());
                    EmInfoEntity emInfoEntity = emInfoClient.getByCode(operPhenomenonEntity.getEmCode());
                    repairOrderAcptDto.setEquName(Optional.ofNullable(emInfoEntity).map(EmInfoEntity::getName).orElse(null));
                }
                // The content list is created only when a fault code exists, so otherwise it stays
                // unset rather than empty.
                if(StringUtil.isNotBlank(operPhenomenonEntity.getFaultCode())){
                    List<RepairOrderContentDTO> contentDTOList = new ArrayList<>();
                    RepairOrderContentDTO repairOrderContentDTO = new RepairOrderContentDTO();
                    repairOrderContentDTO.setFaultCode(operPhenomenonEntity.getFaultCode());
                    repairOrderContentDTO.setFaultName(operPhenomenonEntity.getFaultName());
                    contentDTOList.add(repairOrderContentDTO);
                    repairOrderAcptDto.setContentList(contentDTOList);
                }
            }
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null actual start time yields a null start time instead of an exception from the
        // formatter.
        String startTime = Optional.ofNullable(operDefectEntity.getActStartTime()).map(time -> fmt.format(time)).orElse(null);
        repairOrderAcptDto.setStartTime(startTime);
        // The department lookup must return data, since its name is read without a null check.
        R<Dept> dept = sysClient.getDept(operDefectEntity.getCreateDept());
        repairOrderAcptDto.setEquType("010101");
        repairOrderAcptDto.setOrgName(dept.getData().getDeptName());
        repairOrderAcptDto.setCreateUser(operDefectEntity.getCreateUser().toString());
        repairOrderAcptDto.setTenantId(operDefectEntity.getTenantId());
        repairOrderAcptDto.setWorkTime(DateUtil.format(operDefectEntity.getActStartTime(), "yyyy-MM-dd HH:mm:ss"));
        repairOrderAcptDto.setFaultDisp("捞渣、清渣装置故障");
        repairOrderAcptDto.setInstallPos("粗格栅间");
        repairOrderAcptDto.setIsBallot(0);
        // The creating user must be in the cache, as with the maintenance path.
        repairOrderAcptDto.setUserName(UserCache.getUser(operDefectEntity.getCreateUser()).getName());
        repairOrderAcptDto.setIsMajorRepairs("一般维修");
        repairOrderAcptDto.setRepairType("general_repair");
        repairOrderAcptDto.setSeverity("严重");
        repairOrderAcptDto.setSpecModel("GL1400");
        repairOrderAcptDto.setTimeLimit("6.00");
        // The defect's id is sent as the work code.
        repairOrderAcptDto.setWorkCode(operDefectEntity.getId().toString());
        repairOrderAcptDto.setWorkPrice(0);
        repairOrderAcptDto.setWorkRatio(1);
        repairOrderAcptDto.setWorkHour(4);
        List<RepairOrderPrognosisDTO> repairOrderPrognosisDTOS = new ArrayList<>();
        RepairOrderPrognosisDTO repairOrderPrognosisDTO = new RepairOrderPrognosisDTO();
        repairOrderPrognosisDTO.setCause("测试...");
        repairOrderPrognosisDTO.setDescribeContent("测试...");
        repairOrderPrognosisDTO.setProjectCode("test0000001");
        repairOrderPrognosisDTO.setProjectContent("测试....");
        repairOrderPrognosisDTO.setProjectName("测试...");
        repairOrderPrognosisDTO.setWorkHour("4.00");
        repairOrderPrognosisDTOS.add(repairOrderPrognosisDTO);
        repairOrderAcptDto.setPrognosisList(repairOrderPrognosisDTOS);
        repairOrderAcptDtos.add(repairOrderAcptDto);
        grabPackageDTO.setRepairOrderAcptDtos(repairOrderAcptDtos);
        log.info("-------------------------------------派发消缺单对象为-------------------------------------");
        log.info(JSON.toJSONString(grabPackageDTO));
        // Unlike the maintenance path, the response body is not parsed; the status code alone
        // decides the outcome.
        HttpResponse grabResponse = HttpClientUtils.post(orderCrtGrabPackageUrl, JSONObject.toJSONString(grabPackageDTO));
        if(grabResponse.getCode() != 200){
            return R.fail("消缺单派发失败！");
        }
        // Stored only after a 200 response, with the same UTC+8 send-time score as maintenance
        // tasks.
        redisTemplate.opsForZSet().add(defectWorkOrderKey, operDefectEntity, LocalDateTime.now().toEpochSecond(ZoneOffset.of("+8")));
        return R.data("调用成功！");
    }

    @Override
    public R getAccessWorkOrderList() {
        // Range 0 to -1 returns every member in ascending score order, so the earliest-sent task
        // comes first. An empty or absent key gives an empty result.
        return R.data(redisTemplate.opsForZSet().range(accessWorkOrderKey, 0, -1));
    }

    @Override
    public R getDefectWorkOrderList() {
        // Same full ascending read as for maintenance tasks, applied to the defect set.
        return R.data(redisTemplate.opsForZSet().range(defectWorkOrderKey, 0, -1));
    }
}

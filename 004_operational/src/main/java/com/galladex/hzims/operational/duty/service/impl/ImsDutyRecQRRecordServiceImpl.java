/*
 * Serves QR check-in records for duty shifts: doPageList fetches one page of records through the
 * mapper and fills in each record's user name from the user service, while doSave accepts a new
 * check-in only after checking the duty record and existing rows. Refusals come back as success
 * responses carrying a message text, so callers must read the message to tell a refusal from a
 * saved record; only the insert itself reports a true or false status.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecQRRecordEntity;
import com.galladex.hzims.operational.duty.mapper.ImsDutyRecQRRecordMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.service.IImsDutyRecQRRecordService;
import com.galladex.hzims.operational.main.vo.ImsDutyRecQRRecordVo;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ImsDutyRecQRRecordServiceImpl extends BaseServiceImpl<ImsDutyRecQRRecordMapper, ImsDutyRecQRRecordEntity> implements IImsDutyRecQRRecordService {

    private final IUserClient userClient;
    private final IImsDutyMainService iImsDutyMainService;

    @Override
    public IPage<ImsDutyRecQRRecordVo> doPageList(IPage<ImsDutyRecQRRecordVo> page, ImsDutyRecQRRecordVo vo) {
        List<ImsDutyRecQRRecordVo> imsDutyRecQRRecordVos = baseMapper.selectPageList(page, vo);
        for (ImsDutyRecQRRecordVo imsDutyRecQRRecordVo : imsDutyRecQRRecordVos) {
            // Each row makes one remote user lookup, and a missing user leaves the name unset
            // instead of failing the whole page.
            User data = userClient.userInfoById(imsDutyRecQRRecordVo.getPersonId()).getData();
            if (ObjectUtil.isNotEmpty(data)){
                imsDutyRecQRRecordVo.setUserName(data.getName());
            }
        }
        return page.setRecords(imsDutyRecQRRecordVos);
    }

    @Override
    public R doSave(ImsDutyRecQRRecordEntity imsDutyRecQRRecordEntity) {
        //先判断该小组是否存在
        ImsDutyMainEntity imsDutyMainEntity = iImsDutyMainService.getMainEntity(imsDutyRecQRRecordEntity.getDutyId());
        // Membership is an exact string match against the duty's caret-separated person ids: with
        // "11^12^13" and person 12, the split gives ["11","12","13"] and "12" matches.
        if (ObjectUtil.isNotEmpty(imsDutyMainEntity)){
            //判断该人员是否是该小组成员
            if (Arrays.asList(imsDutyMainEntity.getDutyPersonIds().split("\\^")).contains(imsDutyRecQRRecordEntity.getPersonId().toString())){
                //查询该成员当前班次是否扫码打过卡
                List<ImsDutyRecQRRecordEntity> list = this.list(new LambdaQueryWrapper<ImsDutyRecQRRecordEntity>() {
                    {
                        // A person counts as already checked in once any row exists for the same
                        // duty and person, whatever its time.
                        this.eq(ImsDutyRecQRRecordEntity::getDutyId, imsDutyRecQRRecordEntity.getDutyId());
                        this.eq(ImsDutyRecQRRecordEntity::getPersonId, imsDutyRecQRRecordEntity.getPersonId());
                    }
                });
                if (CollectionUtil.isNotEmpty(list)){
                    return R.success("您已扫码打卡，请勿重复扫码打卡!");
                }else {
                    //保存
                    boolean save = this.save(imsDutyRecQRRecordEntity);
                    // The returned status reflects only whether the insert reported success.
                    if (save) {
                        return R.status(true);
                    } else {
                        return R.status(false);
                    }
                }
            }else{
                return R.success("您不是该组成员!");
            }
        }else {
            return R.success("该小组不存在!");
        }
    }
}

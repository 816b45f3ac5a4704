/*
 * Converts a duty change entity to its view object by copying matching fields, then adds a
 * readable status name and the name of the referenced shift class.
 */
package com.galladex.hzims.operational.duty.wrapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyChangeEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.enume.DutyStatus;
import com.galladex.hzims.operational.duty.mapper.ImsDutyMainMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.beans.factory.annotation.Autowired;

public class ImsDutyChangeWrapper extends BaseEntityWrapper<ImsDutyChangeEntity, ImsDutyChangeVO> {

    /**
     * Fetched from the Spring context on the first build call and shared by all instances, so
     * entityVO relies on build having run at least once.
     */
    private static IImsDutyClassService classService = null;

    @Autowired
    private static ImsDutyMainMapper imsDutyMainMapper;


    public static ImsDutyChangeWrapper build() {
        if (classService == null) {
            classService = SpringUtil.getBean(IImsDutyClassService.class);
        }
        return new ImsDutyChangeWrapper();
    }

    @Override
    public ImsDutyChangeVO entityVO(ImsDutyChangeEntity entity) {
        if (Func.isEmpty(entity)) {
            return null;
        }
        ImsDutyChangeVO vo = BeanUtil.copy(entity, ImsDutyChangeVO.class);
        // The stored status code is mapped through DutyStatus to its display name.
        vo.setStatusName(DutyStatus.getDutyStatus(entity.getStatus()).getName());

        //赋值班次名称到vo
        Optional<ImsDutyClassEntity> optional = Optional.ofNullable(classService.getById(entity.getClassId()));
        // When no class row matches the class id, the class name stays unset and the view is still
        // returned.
        if (optional.isPresent()) {
            vo.setClassName(optional.get().getClassName());
        }
        return vo;
    }

}

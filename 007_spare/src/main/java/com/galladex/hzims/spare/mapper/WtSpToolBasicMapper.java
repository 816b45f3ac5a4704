/*
 * Mapper for tool basic entries. It adds a paged VO list.
 */
package com.galladex.hzims.spare.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;
import com.galladex.hzims.spare.vo.WtSpToolBasicVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  WtSpToolBasicMapper
**/
public interface WtSpToolBasicMapper extends UserDataScopeBaseMapper<WtSpToolBasicEntity> {

    /**
     * Marked for user data-scope filtering. The page supplies paging limits and params supplies
     * filters.
     */
    @UserDataAuth
    List<WtSpToolBasicVO> selectPageList(IPage<WtSpToolBasicVO> page, Map<String, Object> params);
}

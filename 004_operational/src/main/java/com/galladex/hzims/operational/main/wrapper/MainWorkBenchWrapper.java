/*
 * Turns a stored home-page navigation entity into its view object by copying matching fields and
 * then filling display names. Creator and updater names come from the user cache, three type
 * labels from dictionary lookups, and the owner list from a comma-separated id string. Each lookup
 * that finds nothing leaves a null or empty name rather than failing.
 */
package com.galladex.hzims.operational.main.wrapper;

import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;
import com.galladex.hzims.operational.main.vo.MainWorkBenchVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @ClassName: MainWorkBenchWrapper
 * @Description: 首页导航包装类
 */
public class MainWorkBenchWrapper extends BaseEntityWrapper<MainWorkBenchEntity, MainWorkBenchVO> {
    /**
     * Returns a new instance on each call; the wrapper keeps no state between conversions.
     */
    public static MainWorkBenchWrapper builder(){
        return new MainWorkBenchWrapper();
    }

    @Override
    public MainWorkBenchVO entityVO(MainWorkBenchEntity mainWorkBenchEntity) {
        MainWorkBenchVO mainWorkBenchVO = BeanUtil.copy(mainWorkBenchEntity, MainWorkBenchVO.class);
        User createUser = UserCache.getUser(mainWorkBenchEntity.getCreateUser());
        User updateUser = UserCache.getUser(mainWorkBenchEntity.getUpdateUser());
        mainWorkBenchVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        mainWorkBenchVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        // Each dictionary key names its own code table, so a code is only resolved within that
        // table.
        mainWorkBenchVO.setTypeName(DictCache.getValue("firstPageType",mainWorkBenchEntity.getType()));
        mainWorkBenchVO.setRefDomainName(DictCache.getValue("trade", mainWorkBenchEntity.getRefDomain()));
        mainWorkBenchVO.setStationTypeName(DictCache.getValue("stationType", mainWorkBenchEntity.getStationType()));
        // A null or blank owner string skips the name lookup, so ascriptionUserName stays as the
        // copy left it.
        if (StringUtil.isBlank(mainWorkBenchEntity.getAscriptionUser())){
            return mainWorkBenchVO;
        }
        String[] userArray = mainWorkBenchEntity.getAscriptionUser().split(",");
        StringBuilder stringBuilder = new StringBuilder();
        for (String id : userArray) {
            // Long.valueOf throws NumberFormatException for any piece that is not a plain number,
            // including one with spaces around it.
            User user = UserCache.getUser(Long.valueOf(id));
            // Every id adds a comma, and unknown users add an empty name, so ids "3,7" with 7
            // unknown give "A,," where A is user 3's name.
            stringBuilder.append(Optional.ofNullable(user).map(User::getName).orElse("")).append(",");
        }
        mainWorkBenchVO.setAscriptionUserName(stringBuilder.toString());
        return mainWorkBenchVO;
    }
}

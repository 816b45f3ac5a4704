/*
 * Extends UserFeedbackEntity with the display names of the person who gave the feedback and the
 * person who replied. equals, hashCode and toString use only these two names and never call the
 * superclass, so inherited fields do not affect equality, hashing or the printed form.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.operational.main.entity.UserFeedbackEntity;

import io.swagger.annotations.ApiModelProperty;

public class UserFeedbackVo extends UserFeedbackEntity {
    @ApiModelProperty("反馈人")
    private String createUserName;
    @ApiModelProperty("回复人")
    private String replyUserName;

    public String getCreateUserName() {
        return this.createUserName;
    }

    public String getReplyUserName() {
        return this.replyUserName;
    }

    public void setCreateUserName(final String createUserName) {
        this.createUserName = createUserName;
    }

    public void setReplyUserName(final String replyUserName) {
        this.replyUserName = replyUserName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserFeedbackVo)) return false;
        final UserFeedbackVo other = (UserFeedbackVo) o;
        // Consulting the other side's canEqual keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$createUserName = this.getCreateUserName();
        final Object other$createUserName = other.getCreateUserName();
        if (this$createUserName == null ? other$createUserName != null : !this$createUserName.equals(other$createUserName))
            return false;
        final Object this$replyUserName = this.getReplyUserName();
        final Object other$replyUserName = other.getReplyUserName();
        if (this$replyUserName == null ? other$replyUserName != null : !this$replyUserName.equals(other$replyUserName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UserFeedbackVo;
    }

    @Override
    public int hashCode() {
        // Both names null gives 1, then 102, then 6061. With createUserName "a" (hash 97) and
        // replyUserName null: 1 * 59 + 97 = 156, then 156 * 59 + 43 = 9247.
        final int PRIME = 59;
        int result = 1;
        final Object $createUserName = this.getCreateUserName();
        result = result * PRIME + ($createUserName == null ? 43 : $createUserName.hashCode());
        final Object $replyUserName = this.getReplyUserName();
        result = result * PRIME + ($replyUserName == null ? 43 : $replyUserName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Only the two names appear; inherited entity fields are not printed.
        return "UserFeedbackVo(createUserName=" + this.getCreateUserName() + ", replyUserName=" + this.getReplyUserName() + ")";
    }
}

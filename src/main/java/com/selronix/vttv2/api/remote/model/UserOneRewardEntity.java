/*
 * Records, for one user, a long value for each one-time reward task, such as registering, binding
 * a referral code, a first share, inviting, a first cash-out and ranking placements. Every field
 * is a primitive long, so a task never set reads 0 and cannot be told apart from an explicit 0.
 */
package com.selronix.vttv2.api.remote.model;

/**
 * 参加奖励任务-单次任务
 */
public class UserOneRewardEntity {
    /**
     * Primitive here, unlike the boxed Long user ids in the daily and sign-in entities, so a
     * missing id reads 0 instead of null.
     */
    private long users; //用户id
    private long register; //注册
    private long bind; //绑定推荐码
    private long first_share; //首次分享
    /**
     * invite_code and first_invite are separate fields; nothing here relates one to the other.
     */
    private long invite_code; //邀请好友
    private long first_cash; //首次提现
    private long first_cash_top; //提现排行第一
    private long newcomer_top; //新手任务排行榜
    private long first_invite; //首次邀请
    public long getUsers() {
        return users;
    }

    public void setUsers(long users) {
        this.users = users;
    }

    public long getRegister() {
        return register;
    }

    public void setRegister(long register) {
        this.register = register;
    }

    public long getBind() {
        return bind;
    }

    public void setBind(long bind) {
        this.bind = bind;
    }

    public long getFirst_share() {
        return first_share;
    }

    public void setFirst_share(long first_share) {
        this.first_share = first_share;
    }

    public long getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(long invite_code) {
        this.invite_code = invite_code;
    }

    public long getFirst_cash() {
        return first_cash;
    }

    public void setFirst_cash(long first_cash) {
        this.first_cash = first_cash;
    }

    public long getFirst_cash_top() {
        return first_cash_top;
    }

    public void setFirst_cash_top(long first_cash_top) {
        this.first_cash_top = first_cash_top;
    }

    public long getNewcomer_top() {
        return newcomer_top;
    }

    public void setNewcomer_top(long newcomer_top) {
        this.newcomer_top = newcomer_top;
    }

    public long getFirst_invite() {
        return first_invite;
    }

    public void setFirst_invite(long first_invite) {
        this.first_invite = first_invite;
    }
}

// Stand-in for the IM SDK's V2TIMGroupMemberInfoResult: one page of a group's member list.
package com.tencent.imsdk.v2;

import java.util.List;

/** A page of members; getNextSeq is 0 on the last page, otherwise the value to ask for the next. */
public class V2TIMGroupMemberInfoResult {
    private final List<V2TIMGroupMemberFullInfo> memberInfoList;
    private final long nextSeq;

    V2TIMGroupMemberInfoResult(List<V2TIMGroupMemberFullInfo> memberInfoList, long nextSeq) {
        this.memberInfoList = memberInfoList;
        this.nextSeq = nextSeq;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public long getNextSeq() {
        return nextSeq;
    }
}

package com.dallemex.asmbjyproject.mbjy.attendance.bean;

public class AttendanceFamilyInfo {
    private DateLeaveVO dateLeaveVO;

    public DateLeaveVO getDateLeaveVO() {
        return dateLeaveVO;
    }

    public void setDateLeaveVO(DateLeaveVO dateLeaveVO) {
        this.dateLeaveVO = dateLeaveVO;
    }
}

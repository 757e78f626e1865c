/* Stands in for the outside BOSS task host (com.asiainfo.boss.common.exe.task), which is not available. */
package com.asiainfo.boss.common.exe.task.interfaces;

/** A scheduled task: the host creates it by class name and calls doTask with the task id. */
public interface ITask
{
    public String doTask(long taskId) throws Exception;
}

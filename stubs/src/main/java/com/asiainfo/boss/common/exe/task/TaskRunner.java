/* Stands in for the outside BOSS task host (com.asiainfo.boss.common.exe.task), which is not available. */
package com.asiainfo.boss.common.exe.task;

import com.asiainfo.boss.common.exe.task.interfaces.ITask;

/**
 * Runs one task as the scheduler would: args[0] = task class name, args[1] = task id (default 0).
 * Prints what doTask returns; exits with status 1 on failure.
 */
public class TaskRunner
{
    public static String run(String taskClassName, long taskId) throws Exception
    {
        ITask task = (ITask) Class.forName(taskClassName).newInstance();
        return task.doTask(taskId);
    }

    public static void main(String[] args)
    {
        if (args.length < 1)
        {
            System.err.println("usage: TaskRunner <task class> [task id]");
            System.exit(2);
        }
        try
        {
            long id = args.length > 1 ? Long.parseLong(args[1].trim()) : 0L;
            System.out.println(run(args[0], id));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(1);
        }
    }
}

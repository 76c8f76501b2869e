package com.tm.configuration;

/** Where the configuration's remote task list is published: "<task_url>/tasks.json". */
public class ConfigurationSource {

    private final Configuration configuration;

    public ConfigurationSource(Configuration configuration) {
        this.configuration = configuration;
    }

    public String getTaskListLocation() {
        return configuration.taskLocation();
    }

    public String getTaskListName() {
        return "tasks.json";
    }
}

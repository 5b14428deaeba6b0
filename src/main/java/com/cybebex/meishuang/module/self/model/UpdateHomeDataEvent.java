package com.cybebex.meishuang.module.self.model;

/** Event: reload the home page data. */
public class UpdateHomeDataEvent {
  private final boolean update;

  public UpdateHomeDataEvent(boolean update) { this.update = update; }

  public boolean isUpdate() { return update; }
}

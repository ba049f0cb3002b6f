package com.zalbenex.live.model;

/**
 * An option of a lottery play method (score, half/full time, goals) while publishing a plan.
 */
public class PlanWfBean {

    private String option;
    private String forecast_result;
    private String odds;
    private boolean forecast;  // picked on screen

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getForecast_result() {
        return forecast_result;
    }

    public void setForecast_result(String forecast_result) {
        this.forecast_result = forecast_result;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public boolean isForecast() {
        return forecast;
    }

    public void setForecast(boolean forecast) {
        this.forecast = forecast;
    }
}

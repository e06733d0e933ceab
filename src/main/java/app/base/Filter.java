package app.base;

import app.base.bean.BaseResult;

// 过滤器
public interface Filter {
  // accept ： 接受
  boolean accept(BaseResult r);
}
